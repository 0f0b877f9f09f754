/*
 * Builds the request body for creating a coupon through setters; only payType has a getter, so it
 * is the one field that other code can read back before paying.
 */
package com.ralnenor.yixiang.model;

import java.util.ArrayList;

/**
 * A new store coupon as sent to storeCoupon/createCoupon. payType "1" is Alipay, "2" WeChat.
 */
public class VoucherForm {
    private String storeId;
    private String couponName;
    private String startTime;
    private String expiredTime;
    /**
     * couponPrice and couponCondition are boxed and stay null until set, whereas the int counts
     * below default to 0.
     */
    private Integer couponPrice;
    private Integer couponCondition;
    private int coinCount;
    private int publishCount;
    private int dealCount;
    /**
     * 1 promoted, 0 not.
     */
    private int isPromote;
    /**
     * A String here, while StoreTagParameter keeps its pay type as an int, although both use 1 and
     * 2 for the same two methods.
     */
    private String payType;
    /**
     * Declared as ArrayList, so setProductIds accepts only that class and not other List types.
     */
    private ArrayList<String> productIds;

    public String getPayType() {
        return payType;
    }

    public void setCoinCount(int coinCount) {
        this.coinCount = coinCount;
    }

    public void setCouponCondition(Integer couponCondition) {
        this.couponCondition = couponCondition;
    }

    public void setCouponName(String couponName) {
        this.couponName = couponName;
    }

    public void setCouponPrice(Integer couponPrice) {
        this.couponPrice = couponPrice;
    }

    public void setDealCount(int dealCount) {
        this.dealCount = dealCount;
    }

    public void setExpiredTime(String expiredTime) {
        this.expiredTime = expiredTime;
    }

    public void setIsPromote(int isPromote) {
        this.isPromote = isPromote;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public void setProductIds(ArrayList<String> productIds) {
        this.productIds = productIds;
    }

    public void setPublishCount(int publishCount) {
        this.publishCount = publishCount;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }
}
