package com.ralnenor.yixiang.db.model;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * 说明：群通知. Columns as created by YXDatabase_Impl.
 */
@Entity(tableName = "group_notice")
public class GroupNoticeInfo {

    @PrimaryKey
    @NonNull
    @ColumnInfo(name = "id")
    private String id;

    @ColumnInfo(name = "status")
    private int status;

    @ColumnInfo(name = "type")
    private int type;

    @ColumnInfo(name = "createdAt")
    private String createdAt;

    @ColumnInfo(name = "createdTime")
    private String createdTime;

    @ColumnInfo(name = "requester_id")
    private String requesterId;

    @ColumnInfo(name = "requester_nick_name")
    private String requesterNickName;

    @ColumnInfo(name = "receiver_id")
    private String receiverId;

    @ColumnInfo(name = "receiver_nick_name")
    private String receiverNickName;

    @ColumnInfo(name = "group_id")
    private String groupId;

    @ColumnInfo(name = "group_nick_name")
    private String groupNickName;
}
