/*
 * Groups a user's coupons under one store header for a selectable list; the server fields are
 * read-only, and only checked can be changed from outside.
 */
package com.ralnenor.yixiang.model;

import java.math.BigDecimal;
import java.util.List;

/**
 * The user's coupons of one store.
 */
public class UserCouponDto {
    private String storeLogo;
    private String storeName;
    /**
     * A BigDecimal keeps the sum exact; nothing here recomputes it from couponDoList.
     */
    private BigDecimal totalAmount;
    private List<UserCouponItemDto> couponDoList;
    /**
     * Selection state kept by the list; starts false.
     */
    private boolean checked;

    public List<UserCouponItemDto> getCouponDoList() {
        return couponDoList;
    }

    public String getStoreLogo() {
        return storeLogo;
    }

    public String getStoreName() {
        return storeName;
    }

    public BigDecimal getTotalAmount() {
        return totalAmount;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
