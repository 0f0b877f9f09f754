/*
 * Serializable group record. Besides the id, name, logo, owner and store id, it holds rongGroupId
 * and the store's unique code. All values are stored and returned as given.
 */
package com.ralnenor.yixiang.model;

import java.io.Serializable;

public class GroupDto implements Serializable {
    private String id;
    private String groupName;
    private String ownerUserId;
    /**
     * rongGroupId is kept apart from id. The two are set independently, so a group can hold one
     * without the other.
     */
    private String rongGroupId;
    private String groupLogo;
    private String storeId;// 店铺id
    private String storeUniqueCode;// 店铺码

    public String getGroupLogo() {
        return groupLogo;
    }

    public String getGroupName() {
        return groupName;
    }

    public String getId() {
        return id;
    }

    public String getOwnerUserId() {
        return ownerUserId;
    }

    public String getRongGroupId() {
        return rongGroupId;
    }

    public String getStoreId() {
        return storeId;
    }

    public String getStoreUniqueCode() {
        return storeUniqueCode;
    }

    public void setGroupLogo(String groupLogo) {
        this.groupLogo = groupLogo;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setOwnerUserId(String ownerUserId) {
        this.ownerUserId = ownerUserId;
    }

    public void setRongGroupId(String rongGroupId) {
        this.rongGroupId = rongGroupId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public void setStoreUniqueCode(String storeUniqueCode) {
        this.storeUniqueCode = storeUniqueCode;
    }

}
