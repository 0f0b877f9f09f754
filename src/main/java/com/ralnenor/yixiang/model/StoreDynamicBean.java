/*
 * Builds a request body through setters alone; there is no getter, so nothing in the class reads
 * the store id, content or address back.
 */
package com.ralnenor.yixiang.model;

/**
 * A new store dynamic as sent to storeDynamic/publish.
 */
public class StoreDynamicBean {
    private String storeId;
    private String content;
    private String address;

    public void setAddress(String address) {
        this.address = address;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }
}
