/*
 * Summarises one chat group for an offline-message list: group id, logo and name, the store id,
 * the role, the last message's content, time and type, and an unread count. Every field is a plain
 * reference with a direct getter and setter.
 */
package com.ralnenor.yixiang.model;

public class OfflineMsgDto {

    private String groupId;

    private String groupLogo;

    private String groupName;

    private String lastMsgContent;

    /**
     * The last message time is an unparsed string, so any ordering by time is left to the caller.
     */
    private String lastMsgTime;

    /**
     * The type, role and unread count are Integer wrappers, so each is null until set. Unboxing a
     * null one into an int throws NullPointerException.
     */
    private Integer lastMsgType;

    private Integer role;

    private String storeId;

    /**
     * The unread count is not checked for range, so a negative value is stored as given.
     */
    private Integer unMsgCount;

    public String getGroupId() {
        return groupId;
    }

    public String getGroupLogo() {
        return groupLogo;
    }

    public String getGroupName() {
        return groupName;
    }

    public String getLastMsgContent() {
        return lastMsgContent;
    }

    public String getLastMsgTime() {
        return lastMsgTime;
    }

    public Integer getLastMsgType() {
        return lastMsgType;
    }

    public Integer getRole() {
        return role;
    }

    public String getStoreId() {
        return storeId;
    }

    public Integer getUnMsgCount() {
        return unMsgCount;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public void setGroupLogo(String groupLogo) {
        this.groupLogo = groupLogo;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public void setLastMsgContent(String lastMsgContent) {
        this.lastMsgContent = lastMsgContent;
    }

    public void setLastMsgTime(String lastMsgTime) {
        this.lastMsgTime = lastMsgTime;
    }

    public void setLastMsgType(Integer lastMsgType) {
        this.lastMsgType = lastMsgType;
    }

    public void setRole(Integer role) {
        this.role = role;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public void setUnMsgCount(Integer unMsgCount) {
        this.unMsgCount = unMsgCount;
    }
}
