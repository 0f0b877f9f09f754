/*
 * Holds two references, a group record and a member record, each read and replaced through a plain
 * getter and setter. The class does not check that the member belongs to the group.
 */
package com.ralnenor.yixiang.model;

/**
 * 最近聊天的群组
 * */
public class RecentGroupDto {

    /**
     * 群组信息
     * */
    private GroupBean groupDo;

    /**
     * 群员信息
     * */
    private GroupMemberDo groupMemberDo;

    public GroupBean getGroupDo() {
        return groupDo;
    }

    public GroupMemberDo getGroupMemberDo() {
        return groupMemberDo;
    }

    public void setGroupDo(GroupBean groupDo) {
        this.groupDo = groupDo;
    }

    public void setGroupMemberDo(GroupMemberDo groupMemberDo) {
        this.groupMemberDo = groupMemberDo;
    }
}
