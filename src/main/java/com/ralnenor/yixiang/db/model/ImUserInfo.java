/*
 * Room entity for the im_user table, with one row per user keyed by a non-null string id. Name and
 * alias each have spelling and spelling-initial columns next to them, and order_spelling is
 * separate from both.
 */
package com.ralnenor.yixiang.db.model;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * 说明：IM 用户信息. Columns as created by YXDatabase_Impl.
 */
@Entity(tableName = "im_user")
public class ImUserInfo {

    @PrimaryKey
    @NonNull
    @ColumnInfo(name = "id")
    public String id;

    @ColumnInfo(name = "portrait_uri")
    public String portraitUri;

    @ColumnInfo(name = "name")
    public String name;

    @ColumnInfo(name = "name_spelling")
    public String nameSpelling;

    @ColumnInfo(name = "name_spelling_initial")
    public String nameSpellingInitial;

    @ColumnInfo(name = "alias")
    public String alias;

    @ColumnInfo(name = "alias_spelling")
    public String aliasSpelling;

    @ColumnInfo(name = "alias_spelling_initial")
    public String aliasSpellingInitial;

    @ColumnInfo(name = "region")
    public String region;

    @ColumnInfo(name = "phone_number")
    public String phoneNumber;

    /**
     * This is a primitive int, so a row saved without a status reads back as 0.
     */
    @ColumnInfo(name = "friend_status")
    public int friendStatus;

    @ColumnInfo(name = "order_spelling")
    public String orderSpelling;

    @ColumnInfo(name = "st_account")
    public String stAccount;

    /**
     * Gender is stored as text rather than as a number.
     */
    @ColumnInfo(name = "gender")
    public String gender;
}
