/*
 * Room entity for the group_notice table, with one row per notice keyed by a non-null string id.
 * It links a requester and a receiver with a group, storing each side's id and nickname.
 */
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
    public String id;

    @ColumnInfo(name = "status")
    public int status;

    @ColumnInfo(name = "type")
    public int type;

    /**
     * Both time columns are stored as text exactly as given; nothing here parses or compares them.
     */
    @ColumnInfo(name = "createdAt")
    public String createdAt;

    @ColumnInfo(name = "createdTime")
    public String createdTime;

    @ColumnInfo(name = "requester_id")
    public String requesterId;

    @ColumnInfo(name = "requester_nick_name")
    public String requesterNickName;

    @ColumnInfo(name = "receiver_id")
    public String receiverId;

    @ColumnInfo(name = "receiver_nick_name")
    public String receiverNickName;

    @ColumnInfo(name = "group_id")
    public String groupId;

    @ColumnInfo(name = "group_nick_name")
    public String groupNickName;
}
