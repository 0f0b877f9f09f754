/*
 * Gives a read-only view of one timeline entry: every field has a getter and none has a setter, so
 * values arrive only by filling the private fields directly.
 */
package com.ralnenor.yixiang.model;

/**
 * One dynamic in a store's timeline.
 */
public class StoreDynamicDto {
    private String dynamicId;
    private String storeId;
    private String content;
    /**
     * createDate and createMonth are two independent strings; nothing here derives one from the
     * other.
     */
    private String createDate;
    private String createMonth;
    /**
     * Comma-separated picture URLs.
     */
    private String pic;

    public String getContent() {
        return content;
    }

    public String getCreateDate() {
        return createDate;
    }

    public String getCreateMonth() {
        return createMonth;
    }

    public String getDynamicId() {
        return dynamicId;
    }

    public String getPic() {
        return pic;
    }

    public String getStoreId() {
        return storeId;
    }
}
