package com.ralnenor.yixiang.db.model;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * 说明：群组信息. Columns as created by YXDatabase_Impl.
 */
@Entity(tableName = "group")
public class GroupEntity {

    @PrimaryKey
    @NonNull
    @ColumnInfo(name = "id")
    private String id;

    @ColumnInfo(name = "store_id")
    private String storeId;

    @ColumnInfo(name = "portrait_url")
    private String portraitUrl;

    @ColumnInfo(name = "name")
    private String name;

    @ColumnInfo(name = "name_spelling")
    private String nameSpelling;

    @ColumnInfo(name = "name_spelling_initial")
    private String nameSpellingInitial;

    @ColumnInfo(name = "order_spelling")
    private String orderSpelling;

    @ColumnInfo(name = "member_count")
    private int memberCount;

    @ColumnInfo(name = "max_member_count")
    private int maxMemberCount;

    @ColumnInfo(name = "owner_user_id")
    private String ownerUserId;

    @ColumnInfo(name = "type")
    private int type;

    @ColumnInfo(name = "bulletin")
    private String bulletin;

    @ColumnInfo(name = "bulletin_time")
    private long bulletinTime;

    @ColumnInfo(name = "delete_at")
    private Long deleteAt;

    @ColumnInfo(name = "is_in_contact")
    private int isInContact;

    @ColumnInfo(name = "regular_clear_state")
    private int regularClearState;

    @ColumnInfo(name = "is_mute_all")
    private int isMuteAll;

    @ColumnInfo(name = "certification_status")
    private int certificationStatus;

    @ColumnInfo(name = "member_protection")
    private int memberProtection;
}
