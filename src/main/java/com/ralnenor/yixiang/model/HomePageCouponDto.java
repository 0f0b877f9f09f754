/*
 * Serializable coupon card for the home page. It combines the coupon's terms and validity window,
 * the issuing user and store with the store's logo and name, and the issued and traded totals and
 * coin count. It also holds a promotion flag, whether the current user owns the coupon, and a list
 * of the store's products. Every value is set and read through plain accessors.
 */
package com.ralnenor.yixiang.model;

import java.io.Serializable;
import java.util.List;

public class HomePageCouponDto implements Serializable {

    private static final long serialVersionUID = 1L;
    private String couponId;
    private String couponName;// 优惠券名称
    /**
     * Price and condition are primitive ints, so missing values read as 0, not null. Whole units
     * are implied, since no fraction can be held.
     */
    private int couponPrice;// 优惠券金额
    private int couponCondition;// 优惠券使用条件
    private String startTime; // 优惠券开始时间
    private String expiredTime;// 优惠券结束时间
    private String uid;// 发优惠券的用户id
    private String storeId;// 店铺id
    private String storeLogo;
    private String storeName;
    private int dealCount;// 交易的总优惠券数
    private int publishCount;// 发布的总优惠券数
    private int coinCount;// 交易币数量
    private int isPromote;// 是否禁止推广
    /**
     * A Boolean with three states: true, false, or null when ownership was never supplied. The
     * accessors are getUserHaveCoupon and setUserHaveCoupon, so bean-style tools see a property
     * named userHaveCoupon.
     */
    private Boolean isUserHaveCoupon;// 当前用户是否拥有此优惠券
    private List<StoreProductDto> products;// 商品列表
    /**
     * The no-argument constructor leaves every int at 0 and every object field null, including
     * products.
     */
    public HomePageCouponDto() {
    }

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

    public String getStoreLogo() {
        return storeLogo;
    }

    public String getStoreName() {
        return storeName;
    }

    public String getUid() {
        return uid;
    }

    public Boolean getUserHaveCoupon() {
        return isUserHaveCoupon;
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

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public void setStoreLogo(String storeLogo) {
        this.storeLogo = storeLogo;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setUserHaveCoupon(Boolean userHaveCoupon) {
        isUserHaveCoupon = userHaveCoupon;
    }

    /**
     * Static accessor for the fixed serialization id 1L. It reads no instance state.
     */
    public static long getSerialVersionUID() {
        return serialVersionUID;
    }
}
