/*
 * Builds the request body for buying a store tag; every field is filled by a setter, and payType
 * is the only one that can be read back.
 */
package com.ralnenor.yixiang.model;

/**
 * A store tag order as sent to storeTag/openTag. payType 1 is Alipay, 2 WeChat.
 */
public class StoreTagParameter {
    private String storeId;
    private String tagType;
    private String showTime;
    private String pushRange;
    /**
     * payAmount is boxed, so an unset amount stays null, while payType is a primitive that
     * defaults to 0, which is neither pay method.
     */
    private Integer payAmount;
    private int payType;

    public int getPayType() {
        return payType;
    }

    public void setPayAmount(Integer payAmount) {
        this.payAmount = payAmount;
    }

    public void setPayType(int payType) {
        this.payType = payType;
    }

    public void setPushRange(String pushRange) {
        this.pushRange = pushRange;
    }

    public void setShowTime(String showTime) {
        this.showTime = showTime;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public void setTagType(String tagType) {
        this.tagType = tagType;
    }
}
