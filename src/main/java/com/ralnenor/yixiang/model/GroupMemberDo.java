/*
 * Serializable row for one member of a group. It holds the member and group ids, the member's
 * in-group nickname and portrait, the role code, the last acknowledged message id, a preview of
 * the latest message with its time, and an unread count. There is no logic; all values pass
 * through setters and getters unchanged.
 */
package com.ralnenor.yixiang.model;

import java.io.Serializable;

/**
 * 群成员表
 */
public class GroupMemberDo implements Serializable {
    /**
     * '群id'
     */
    private Long groupId;

    /**
     * '群内昵称'
     */
    private String groupNickName;

    /**
     * '最后一次阅读的消息ID'
     */
    private Long lastAckMsgId;

    /**
     * '最后一条消息内容'
     */
    private String lastMsgContent;

    /**
     * '最后一条消息时间'
     */
    private String lastMsgTime;

    /**
     * '头像地址'
     */
    private String portraitUri;

    /**
     * '群成员角色 0->普通成员 1->群主'
     */
    private Integer role;

    /**
     * '未读消息数量'
     */
    private Integer unMsgCount;

    /**
     * '成员uid'
     */
    private Long userId;

    public Long getGroupId() {
        return groupId;
    }

    public String getGroupNickName() {
        return groupNickName;
    }

    public Long getLastAckMsgId() {
        return lastAckMsgId;
    }

    public String getLastMsgContent() {
        return lastMsgContent;
    }

    /**
     * The time is kept as a String. Any ordering or comparison depends on the text format chosen
     * by whoever sets it.
     */
    public String getLastMsgTime() {
        return lastMsgTime;
    }

    public String getPortraitUri() {
        return portraitUri;
    }

    /**
     * Boxed role code. Only 0 and 1 are documented, null means unset, and other values are not
     * rejected.
     */
    public Integer getRole() {
        return role;
    }

    /**
     * Boxed, so null means no count was supplied, unlike 0 unread. Unboxing it without a check
     * will throw.
     */
    public Integer getUnMsgCount() {
        return unMsgCount;
    }

    public Long getUserId() {
        return userId;
    }

    public void setGroupId(Long groupId) {
        this.groupId = groupId;
    }

    public void setGroupNickName(String groupNickName) {
        this.groupNickName = groupNickName;
    }

    public void setLastAckMsgId(Long lastAckMsgId) {
        this.lastAckMsgId = lastAckMsgId;
    }

    public void setLastMsgContent(String lastMsgContent) {
        this.lastMsgContent = lastMsgContent;
    }

    public void setLastMsgTime(String lastMsgTime) {
        this.lastMsgTime = lastMsgTime;
    }

    public void setPortraitUri(String portraitUri) {
        this.portraitUri = portraitUri;
    }

    public void setRole(Integer role) {
        this.role = role;
    }

    public void setUnMsgCount(Integer unMsgCount) {
        this.unMsgCount = unMsgCount;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }
}
