/*
 * Combines read-only coupon data from the server with one mutable selected flag; nothing here
 * relates couponPrice, couponCondition and coinCount to each other.
 */
package com.ralnenor.yixiang.model;

import java.io.Serializable;

/**
 * One coupon held by the user.
 */
public class UserCouponItemDto implements Serializable {
    /**
     * Fixed, so a serialized coupon stays readable across compatible changes to the class.
     */
    private static final long serialVersionUID = 1L;

    private String couponId;
    private String storeId;
    private String couponName;
    /**
     * Whole numbers, unlike the BigDecimal amounts used elsewhere in the model.
     */
    private int couponPrice;
    private int couponCondition;
    private int coinCount;
    private String startTime;
    private String expiredTime;
    /**
     * 0 unused.
     */
    private int useStatus;
    /**
     * A separate flag from the server; nothing here compares expiredTime with the clock.
     */
    private boolean expired;
    /**
     * Selection state kept by the lists; starts false.
     */
    private boolean selected;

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

    public boolean getExpired() {
        return expired;
    }

    public String getExpiredTime() {
        return expiredTime;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getStoreId() {
        return storeId;
    }

    public int getUseStatus() {
        return useStatus;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
