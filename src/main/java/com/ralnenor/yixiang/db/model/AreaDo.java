/*
 * Maps one row of the area table: a region with its name, pinyin, parent region id, level, codes,
 * center and hot-city flag. The string id is the primary key and the constructor never sets it, so
 * setId must be called before a row is inserted. getSection derives, from the pinyin, the index
 * letter used to group areas.
 */
package com.ralnenor.yixiang.db.model;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

@Entity(tableName = "area")
public class AreaDo {

    //id
    @PrimaryKey
    @NonNull
    private String id;

    /**
     * 地区名
     */
    @ColumnInfo(name = "area_name")
    private String areaName;

    /**
     * 拼音
     */
    @ColumnInfo(name = "pinyin")
    private String pinyin;

    /**
     * 父地区id
     */
    @ColumnInfo(name = "parent_id")
    private String parentId;

    /**
     * 地区的级别
     */
    @ColumnInfo(name = "level")
    private Integer level;

    /**
     * 地区代码
     */
    @ColumnInfo(name = "area_code")
    private Integer areaCode;

    /**
     * 城市代码
     */
    @ColumnInfo(name = "city_code")
    private String cityCode;

    /**
     * 中心坐标
     */
    @ColumnInfo(name = "center")
    private String center;

    /**
     * 是否为常用城市
     */
    @ColumnInfo(name = "is_hot")
    private Integer isHot;

    /**
     * Fills only name, parent id, pinyin and area code; id, level, city code, center and isHot
     * stay null until their setters run.
     */
    public AreaDo(String areaName, String parentId, String pinyin, Integer areaCode) {
        this.areaName = areaName;
        this.parentId = parentId;
        this.pinyin = pinyin;
        this.areaCode = areaCode;
    }

    public Integer getAreaCode() {
        return areaCode;
    }

    public String getAreaName() {
        return areaName;
    }

    public String getCenter() {
        return center;
    }

    public String getCityCode() {
        return cityCode;
    }

    @NonNull
    public String getId() {
        return id;
    }

    public Integer getIsHot() {
        return isHot;
    }

    public Integer getLevel() {
        return level;
    }

    public String getParentId() {
        return parentId;
    }

    public String getPinyin() {
        return pinyin;
    }

    /**
     * Returns "#" for a null or empty pinyin, and the upper-cased first letter when it is a Latin
     * letter. Otherwise it returns "#" unless the first character is 定 or 热.
     */
    public String getSection() {
        if (TextUtils.isEmpty(pinyin)) {
            return "#";
        } else {
            // Takes one UTF-16 char, so a pinyin starting with a surrogate pair yields half a
            // pair, which fails the letter test and becomes "#".
            String section = pinyin.substring(0, 1);
            Pattern p = Pattern.compile("[a-zA-Z]");
            //判断是否为字母
            Matcher m = p.matcher(section);
            if (m.matches()) {
                // For example, pinyin "beijing" gives "B", and "Beijing" also gives "B".
                section = section.toUpperCase();
            } else {
                if (!TextUtils.equals(section, "定") && !TextUtils.equals(section, "热")) {
                    section = "#";
                } else {
                    // Here the whole pinyin is returned rather than its first character, so a
                    // value starting with 热 keeps every character as its section.
                    section = pinyin;
                }
            }
            return section;
        }
    }

    public void setAreaCode(Integer areaCode) {
        this.areaCode = areaCode;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public void setCenter(String center) {
        this.center = center;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public void setId(@NonNull String id) {
        this.id = id;
    }

    public void setIsHot(Integer isHot) {
        this.isHot = isHot;
    }

    public void setLevel(Integer level) {
        this.level = level;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public void setPinyin(String pinyin) {
        this.pinyin = pinyin;
    }
}
