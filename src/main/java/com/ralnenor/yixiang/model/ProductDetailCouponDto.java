/*
 * Describes one coupon shown on a product detail page: coupon id, name, price, condition, coin
 * cost, start and expiry strings, bound product ids, the product id and a have flag. It is
 * Serializable, and every field has a direct getter and setter with no validation.
 */
package com.ralnenor.yixiang.model;

import java.io.Serializable;
import java.math.BigDecimal;

public class ProductDetailCouponDto implements Serializable {

    /**
     * Bound product ids are kept as one String, and this class never splits or parses it.
     */
    private String bindProductIds;

    private Integer  coinCount;

    /**
     * Condition and price are exact BigDecimals, so a comparison such as condition 100.00 against
     * an order total needs compareTo, because equals also compares scale.
     */
    private BigDecimal couponCondition;

    private Long couponId;

    private String couponName;

    private BigDecimal couponPrice;

    private String expiredTime;

    /**
     * Boolean wrapper, so it is null until set, and unboxing a null value throws
     * NullPointerException.
     */
    private Boolean  isHave;

    private Long  productId;

    private String startTime;

    public String getBindProductIds() {
        return bindProductIds;
    }

    public Integer getCoinCount() {
        return coinCount;
    }

    public BigDecimal getCouponCondition() {
        return couponCondition;
    }

    public Long getCouponId() {
        return couponId;
    }

    public String getCouponName() {
        return couponName;
    }

    public BigDecimal getCouponPrice() {
        return couponPrice;
    }

    public String getExpiredTime() {
        return expiredTime;
    }

    /**
     * Named getHave and setHave, so under JavaBeans naming the property is "have", not "isHave".
     */
    public Boolean getHave() {
        return isHave;
    }

    public Long getProductId() {
        return productId;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setBindProductIds(String bindProductIds) {
        this.bindProductIds = bindProductIds;
    }

    public void setCoinCount(Integer coinCount) {
        this.coinCount = coinCount;
    }

    public void setCouponCondition(BigDecimal couponCondition) {
        this.couponCondition = couponCondition;
    }

    public void setCouponId(Long couponId) {
        this.couponId = couponId;
    }

    public void setCouponName(String couponName) {
        this.couponName = couponName;
    }

    public void setCouponPrice(BigDecimal couponPrice) {
        this.couponPrice = couponPrice;
    }

    public void setExpiredTime(String expiredTime) {
        this.expiredTime = expiredTime;
    }

    public void setHave(Boolean have) {
        isHave = have;
    }

    public void setProductId(Long productId) {
        this.productId = productId;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }
}
