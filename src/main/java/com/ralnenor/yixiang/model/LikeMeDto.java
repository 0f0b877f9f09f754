/*
 * Plain holder for one entry in a list of likes: an id, the liking user's id, nickname and avatar,
 * the date and time of the like, and an int flag. Each getter and setter reads or writes its field
 * directly with no checks, so nulls pass through unchanged.
 */
package com.ralnenor.yixiang.model;

public class LikeMeDto {

    private String id;

    /**
     * Declared as a primitive int, so an instance whose flag is never set reads as 0, not null.
     */
    private int isAttention;

    /**
     * Date and time are held as two separate unparsed strings, and nothing here combines or
     * formats them.
     */
    private String likeDate;

    private String likeTime;

    private String nickName;

    private String userAvatar;

    private String userId;

    public String getId() {
        return this.id;
    }

    public int getIsAttention() {
        return isAttention;
    }

    public String getLikeDate() {
        return this.likeDate;
    }

    public String getLikeTime() {
        return this.likeTime;
    }

    public String getNickName() {
        return this.nickName;
    }

    public String getUserAvatar() {
        return this.userAvatar;
    }

    public String getUserId() {
        return this.userId;
    }


    public void setId(String id) {
        this.id = id;
    }

    public void setIsAttention(int isAttention) {
        this.isAttention = isAttention;
    }

    public void setLikeDate(String likeDate) {
        this.likeDate = likeDate;
    }

    public void setLikeTime(String likeTime) {
        this.likeTime = likeTime;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setUserAvatar(String userAvatar) {
        this.userAvatar = userAvatar;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }


}
