/*
 * Mutable, serializable bean for a store record: identifiers, name, logo, owning user and group,
 * and a business license check result with its reason. Each setter stores the value unchanged and
 * each getter returns it, so nothing is validated or derived.
 */
package com.ralnenor.yixiang.model.members;

import java.io.Serializable;

public class Store implements Serializable {
    private String businessCheckedReason;
    /**
     * Boxed Integer that reads null until set; this class assigns no meaning to particular values.
     */
    private Integer businessLicenesChecked;
    /**
     * Ids here are strings, so comparing them needs equals rather than ==.
     */
    private String groupId;
    private String groupName;
    private String storeId;
    /**
     * Stored as given; nothing checks that it is a usable path or address.
     */
    private String storeLogo;
    private String storeName;
    private String userId;

    public String getBusinessCheckedReason() {
        return businessCheckedReason;
    }

    public Integer getBusinessLicenesChecked() {
        return businessLicenesChecked;
    }

    public String getGroupId() {
        return groupId;
    }

    public String getGroupName() {
        return groupName;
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

    public void setBusinessCheckedReason(String businessCheckedReason) {
        this.businessCheckedReason = businessCheckedReason;
    }

    public void setBusinessLicenesChecked(Integer businessLicenesChecked) {
        this.businessLicenesChecked = businessLicenesChecked;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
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
