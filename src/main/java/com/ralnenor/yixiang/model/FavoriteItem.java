/*
 * Holder for one favourite record: the record id plus the favourited user's id, avatar and
 * nickname, each with a plain getter and setter.
 */
package com.ralnenor.yixiang.model;

public class FavoriteItem {
    private String favoriteId;//    收藏ID
    private String favoriteUid;//  用户ID
    private String favoriteAvatar;// 头像
    private String favoriteNickName;// 昵称

    public String getFavoriteAvatar() {
        return favoriteAvatar;
    }

    public String getFavoriteId() {
        return favoriteId;
    }

    public String getFavoriteNickName() {
        return favoriteNickName;
    }

    public String getFavoriteUid() {
        return favoriteUid;
    }

    public void setFavoriteAvatar(String favoriteAvatar) {
        this.favoriteAvatar = favoriteAvatar;
    }

    public void setFavoriteId(String favoriteId) {
        this.favoriteId = favoriteId;
    }

    public void setFavoriteNickName(String favoriteNickName) {
        this.favoriteNickName = favoriteNickName;
    }

    public void setFavoriteUid(String favoriteUid) {
        this.favoriteUid = favoriteUid;
    }
}
