/*
 * Maps one member of one group chat to a row of group_member, keyed by the pair of group id and
 * user id. The same user in two groups gives two rows. A second row with the same pair is a key
 * clash, handled by whatever conflict strategy the inserting DAO uses. With no constructor
 * declared, rows are built empty and filled through the setters.
 */
package com.ralnenor.yixiang.db.model;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;

/**
 * 说明：群聊成员信息
 */
@Entity(tableName = "group_member", primaryKeys = {"group_id", "user_id"})
public class GroupMemberInfoEntity {

    //用户id
    @NonNull
    @ColumnInfo(name = "user_id")
    private String userId;

    //昵称
    @ColumnInfo(name = "nickname")
    private String nickName;

    //昵称全拼
    @ColumnInfo(name = "nickname_spelling")
    private String nickNameSpelling;

    //角色
    @ColumnInfo(name = "role")
    private int role;

    //加入时间
    @ColumnInfo(name = "join_time")
    private long joinTime;

    //记录创建时间
    @ColumnInfo(name = "create_time")
    private long createTime;

    //记录变更时间
    @ColumnInfo(name = "update_time")
    private long updateTime;

    //群聊id
    @NonNull
    @ColumnInfo(name = "group_id")
    private String groupId;

    public long getCreateTime() {
        return createTime;
    }

    public String getGroupId() {
        return groupId;
    }

    public long getJoinTime() {
        return joinTime;
    }

    public String getNickName() {
        return nickName;
    }

    public String getNickNameSpelling() {
        return nickNameSpelling;
    }

    public int getRole() {
        return role;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public String getUserId() {
        return userId;
    }

    // Times are raw longs; the class applies no unit or clock itself, and an unset one reads as 0.
    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    // Both key columns are created NOT NULL, so a null group id or user id makes the insert fail.
    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public void setJoinTime(long joinTime) {
        this.joinTime = joinTime;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setNickNameSpelling(String nickNameSpelling) {
        this.nickNameSpelling = nickNameSpelling;
    }

    public void setRole(int role) {
        this.role = role;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
