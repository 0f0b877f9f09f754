package com.ralnenor.yixiang.db.model;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;

/**
 * 说明：群成员资料. Columns as created by YXDatabase_Impl.
 */
@Entity(tableName = "group_member_info_des", primaryKeys = {"groupId", "memberId"})
public class GroupMemberInfoDes {

    @NonNull
    @ColumnInfo(name = "groupId")
    private String groupId;

    @NonNull
    @ColumnInfo(name = "memberId")
    private String memberId;

    @ColumnInfo(name = "groupNickname")
    private String groupNickname;

    @ColumnInfo(name = "region")
    private String region;

    @ColumnInfo(name = "phone")
    private String phone;

    @ColumnInfo(name = "WeChat")
    private String weChat;

    @ColumnInfo(name = "Alipay")
    private String alipay;

    @ColumnInfo(name = "memberDesc")
    private String memberDesc;
}
