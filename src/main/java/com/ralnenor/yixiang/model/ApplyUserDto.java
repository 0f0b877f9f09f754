/*
 * Plain data record for one application that links an applying user to a group. It carries the
 * applicant's id, nickname and avatar, the group's id and name, and a handle status. It holds
 * fields with getters and setters and has no logic of its own.
 */
package com.ralnenor.yixiang.model;

public class ApplyUserDto {
    /**
     * Id of the applying user, which is separate from applyId, the id of the application record
     * itself.
     */
    private String  applicantUid;

    /**
     * 申请记录id
     */
    private String  applyId;

    /**
     * 申请用户的头像
     */
    private String  avatar;

    private String  groupId;

    private String  groupName;

    /**
     * This is a boxed Integer, so it is null when no status was supplied. Check for null or use
     * equals before comparing, because unboxing null throws.
     */
    private Integer  handleStatus;

    /**
     * 申请用户的昵称
     */
    private String  nickName;

    public String getApplicantUid() {
        return applicantUid;
    }

    public String getApplyId() {
        return applyId;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getGroupId() {
        return groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    public Integer getHandleStatus() {
        return handleStatus;
    }

    public String getNickName() {
        return nickName;
    }

    public void setApplicantUid(String applicantUid) {
        this.applicantUid = applicantUid;
    }

    public void setApplyId(String applyId) {
        this.applyId = applyId;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public void setHandleStatus(Integer handleStatus) {
        this.handleStatus = handleStatus;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }
}
