package com.ralnenor.yixiang.db.model;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * 说明：退群成员. Columns as created by YXDatabase_Impl.
 */
@Entity(tableName = "group_exited")
public class GroupExitedMemberInfo {

    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "id")
    private int id;

    @ColumnInfo(name = "quitUserId")
    private String quitUserId;

    @ColumnInfo(name = "quitNickname")
    private String quitNickname;

    @ColumnInfo(name = "quitPortraitUri")
    private String quitPortraitUri;

    @ColumnInfo(name = "quitReason")
    private int quitReason;

    @ColumnInfo(name = "quitTime")
    private String quitTime;

    @ColumnInfo(name = "operatorId")
    private String operatorId;

    @ColumnInfo(name = "operatorName")
    private String operatorName;
}
