/*
 * Serializable invitation notice giving the sender's uid and avatar and the store's id and name.
 * All four are Strings held with plain getters and setters, without checks.
 */
package com.ralnenor.yixiang.model;

import java.io.Serializable;

public class InviteFriendShoppingNoticeDto implements Serializable {

    private String avatar;
    private String fromUid;
    private String storeId;
    private String storeName;

    public String getAvatar() {
        return avatar;
    }

    public String getFromUid() {
        return fromUid;
    }

    public String getStoreId() {
        return storeId;
    }

    public String getStoreName() {
        return storeName;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setFromUid(String fromUid) {
        this.fromUid = fromUid;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

}
