/*
 * Plain holder for a group's id, logo, name, creator id and store id. Every field is a String with
 * a matching getter and setter, and nothing is derived or checked.
 */
package com.ralnenor.yixiang.model;

/**
 * 群组
 */
public class GroupBean {

    private String id;// 主键ID

    private String groupLogo;// 群组logo

    private String groupName;// 群组名称

    private String ownerUserId;// 创建人id

    private String storeId;// 店铺id

    public String getGroupLogo() {
        return groupLogo;
    }

    public String getGroupName() {
        return groupName;
    }

    /**
     * Returns the id as a String, even though GroupMemberDo stores group ids as Long. Converting
     * between the two is left to the caller.
     */
    public String getId() {
        return id;
    }

    public String getOwnerUserId() {
        return ownerUserId;
    }

    public String getStoreId() {
        return storeId;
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

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

}
