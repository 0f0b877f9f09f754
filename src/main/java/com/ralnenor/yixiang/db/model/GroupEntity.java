/*
 * Room entity for the table named group, with one row per group keyed by its string id. Each field
 * maps to the column named in its annotation, so renaming a field does not change the schema, but
 * changing a column name does.
 */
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

    /**
     * Room needs a non-null primary key, so id must be set before any insert.
     */
    @PrimaryKey
    @NonNull
    @ColumnInfo(name = "id")
    public String id;

    @ColumnInfo(name = "store_id")
    public String storeId;

    @ColumnInfo(name = "portrait_url")
    public String portraitUrl;

    @ColumnInfo(name = "name")
    public String name;

    @ColumnInfo(name = "name_spelling")
    public String nameSpelling;

    @ColumnInfo(name = "name_spelling_initial")
    public String nameSpellingInitial;

    @ColumnInfo(name = "order_spelling")
    public String orderSpelling;

    @ColumnInfo(name = "member_count")
    public int memberCount;

    @ColumnInfo(name = "max_member_count")
    public int maxMemberCount;

    @ColumnInfo(name = "owner_user_id")
    public String ownerUserId;

    @ColumnInfo(name = "type")
    public int type;

    @ColumnInfo(name = "bulletin")
    public String bulletin;

    @ColumnInfo(name = "bulletin_time")
    public long bulletinTime;

    /**
     * This is boxed, unlike the other numeric columns, so the column can hold null when the value
     * is absent; the primitive columns read as 0 when unset.
     */
    @ColumnInfo(name = "delete_at")
    public Long deleteAt;

    @ColumnInfo(name = "is_in_contact")
    public int isInContact;

    @ColumnInfo(name = "regular_clear_state")
    public int regularClearState;

    @ColumnInfo(name = "is_mute_all")
    public int isMuteAll;

    @ColumnInfo(name = "certification_status")
    public int certificationStatus;

    @ColumnInfo(name = "member_protection")
    public int memberProtection;
}
