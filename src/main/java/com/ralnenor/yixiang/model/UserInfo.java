/*
 * Holds a read-only snapshot of the user: every field has a getter and none has a setter, so the
 * data changes only when a new object is built.
 */
package com.ralnenor.yixiang.model;

import java.io.Serializable;

/**
 * The logged-in user as returned by user/getUserInfo. Kept in SpCache and sent in BusEvents.
 */
public class UserInfo implements Serializable {
    /**
     * Fixed, so a cached user still deserializes after compatible changes to the class.
     */
    private static final long serialVersionUID = 1L;

    private String userId;
    private String nickName;
    private String avatar;
    private String phone;
    private int coinCount;
    private String uniqueCode;

    public String getAvatar() {
        return avatar;
    }

    public int getCoinCount() {
        return coinCount;
    }

    public String getNickName() {
        return nickName;
    }

    public String getPhone() {
        return phone;
    }

    public String getUniqueCode() {
        return uniqueCode;
    }

    public String getUserId() {
        return userId;
    }
}
