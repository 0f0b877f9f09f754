/*
 * Serializable bean describing a store or a group member: group id and name, member role, store
 * id, logo and name, and user id. Getters and setters pass values through untouched, and every
 * field starts as null.
 */
package com.ralnenor.yixiang.model.members;

import java.io.Serializable;

public class StoreOrEmployee implements Serializable {
    private String groupId;
    private String groupName;
    /**
     * Boxed Integer that can be null, so unboxing it to int without a check throws
     * NullPointerException. The codes it holds are not defined here.
     */
    private Integer memberRole;
    private String storeId;
    private String storeLogo;
    private String storeName;
    private String userId;

    public String getGroupId() {
        return groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    public Integer getMemberRole() {
        return memberRole;
    }

    public String getStoreId() {
        return storeId;
    }

    public String getStoreLogo() {
        return storeLogo;
    }

    public String getStoreName() {
        return storeName;
    }

    public String getUserId() {
        return userId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public void setMemberRole(Integer memberRole) {
        this.memberRole = memberRole;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public void setStoreLogo(String storeLogo) {
        this.storeLogo = storeLogo;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
