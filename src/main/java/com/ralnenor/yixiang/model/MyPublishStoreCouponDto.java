/*
 * Carries one coupon published by a store: name, price, threshold condition, coin cost, counts,
 * start and expiry strings, a promote flag, a show flag and the list of products it applies to. It
 * is Serializable, and every field is reached through a plain getter and setter with no validation
 * or copying.
 */
package com.ralnenor.yixiang.model;

import java.io.Serializable;
import java.util.List;

public class MyPublishStoreCouponDto implements Serializable {

    /**
     * Fixed at 1L, so a serialized copy stays readable only while this value is left unchanged.
     */
    private static final long serialVersionUID = 1L;

    /**
     * The int counts, price and condition default to 0 when not set, so a missing value cannot be
     * told apart from a real zero.
     */
    private int coinCount;

    private int couponCondition;

    private String couponId;

    private String couponName;

    private int couponPrice;

    private int dealCount;

    private String expiredTime;

    private int isPromote;

    /**
     * Stored by reference: the getter returns the same list the setter received, so changes made
     * by a caller show up here. For serialization to succeed, every element must itself be
     * serializable.
     */
    private List<StoreProductDto> products;

    private int publishCount;

    private String startTime;

    private String storeId;

    /**
     * The accessors are isShow() and setShow(boolean), so under JavaBeans naming the property is
     * called "show", not "isShow".
     */
    private boolean isShow;

    public int getCoinCount() {
        return coinCount;
    }

    public int getCouponCondition() {
        return couponCondition;
    }

    public String getCouponId() {
        return couponId;
    }

    public String getCouponName() {
        return couponName;
    }

    public int getCouponPrice() {
        return couponPrice;
    }

    public int getDealCount() {
        return dealCount;
    }

    public String getExpiredTime() {
        return expiredTime;
    }

    public int getIsPromote() {
        return isPromote;
    }

    public List<StoreProductDto> getProducts() {
        return products;
    }

    public int getPublishCount() {
        return publishCount;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getStoreId() {
        return storeId;
    }

    public boolean isShow() {
        return isShow;
    }

    public void setCoinCount(int coinCount) {
        this.coinCount = coinCount;
    }

    public void setCouponCondition(int couponCondition) {
        this.couponCondition = couponCondition;
    }

    public void setCouponId(String couponId) {
        this.couponId = couponId;
    }

    public void setCouponName(String couponName) {
        this.couponName = couponName;
    }

    public void setCouponPrice(int couponPrice) {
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

    public void setProducts(List<StoreProductDto> products) {
        this.products = products;
    }

    public void setPublishCount(int publishCount) {
        this.publishCount = publishCount;
    }

    public void setShow(boolean show) {
        isShow = show;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    /**
     * Static, so it is not a bean property, and it returns the fixed version constant.
     */
    public static long getSerialVersionUID() {
        return serialVersionUID;
    }
}
