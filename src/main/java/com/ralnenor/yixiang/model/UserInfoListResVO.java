/*
 * Holds sender details for a message row: name and avatar can be read and set, while uid can only
 * be set, and nothing in the class reads it.
 */
package com.ralnenor.yixiang.model;

/**
 * The sender of a group message.
 */
public class UserInfoListResVO {
    private Long uid;
    private String name;
    private String avatar;

    public String getAvatar() {
        return avatar;
    }

    public String getName() {
        return name;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setUid(Long uid) {
        this.uid = uid;
    }
}
