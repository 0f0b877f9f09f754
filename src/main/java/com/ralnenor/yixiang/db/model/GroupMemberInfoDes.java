/*
 * Room entity for group_member_info_des, with one row per member within a group.
 */
package com.ralnenor.yixiang.db.model;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;

/**
 * 说明：群成员资料. Columns as created by YXDatabase_Impl.
 */
@Entity(tableName = "group_member_info_des", primaryKeys = {"groupId", "memberId"})
public class GroupMemberInfoDes {

    // groupId and memberId together form the primary key, so both must be non-null and the same
    // pair cannot be stored twice.
    @NonNull
    @ColumnInfo(name = "groupId")
    public String groupId;

    @NonNull
    @ColumnInfo(name = "memberId")
    public String memberId;

    @ColumnInfo(name = "groupNickname")
    public String groupNickname;

    @ColumnInfo(name = "region")
    public String region;

    @ColumnInfo(name = "phone")
    public String phone;

    @ColumnInfo(name = "WeChat")
    public String weChat;

    @ColumnInfo(name = "Alipay")
    public String alipay;

    @ColumnInfo(name = "memberDesc")
    public String memberDesc;
}
