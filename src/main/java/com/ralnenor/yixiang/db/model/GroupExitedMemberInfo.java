/*
 * Room entity for the group_exited table, with one row per recorded departure from a group.
 */
package com.ralnenor.yixiang.db.model;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * 说明：退群成员. Columns as created by YXDatabase_Impl.
 */
@Entity(tableName = "group_exited")
public class GroupExitedMemberInfo {

    /**
     * Inserting with id left at 0 lets the database assign the next key, so repeated departures
     * get separate rows.
     */
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "id")
    public int id;

    @ColumnInfo(name = "quitUserId")
    public String quitUserId;

    @ColumnInfo(name = "quitNickname")
    public String quitNickname;

    @ColumnInfo(name = "quitPortraitUri")
    public String quitPortraitUri;

    @ColumnInfo(name = "quitReason")
    public int quitReason;

    @ColumnInfo(name = "quitTime")
    public String quitTime;

    @ColumnInfo(name = "operatorId")
    public String operatorId;

    @ColumnInfo(name = "operatorName")
    public String operatorName;
}
