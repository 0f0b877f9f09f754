/*
 * Detail view of one order: status codes, times, amounts, the order id and serial string, the
 * store, and a list of UserOrderItemInfoDto items. Every field is boxed or a reference, so each
 * reads null until set, and the accessors store and return values unchanged.
 */
package com.ralnenor.yixiang.model.order;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;

public class OrderDetailInfoDto implements Serializable {
    /**
     * cancelStatus and orderStatus are boxed Integers. Unboxing a null one into int throws
     * NullPointerException, and their codes are not defined here.
     */
    private Integer cancelStatus;
    /**
     * createTime, paymentTime and receiveTime stay strings; nothing here parses or orders them.
     */
    private String createTime;
    private BigDecimal orderAmount;
    /**
     * orderId and storeId are Long here, while StoreOrderInfoDto and UserOrderInfoDto keep orderId
     * as a String. Moving ids between these types needs a conversion such as Long.valueOf or
     * String.valueOf.
     */
    private Long orderId;
    /**
     * Public field as well as getter and setter, so it can be replaced directly; the setter
     * requires an ArrayList.
     */
    public ArrayList<UserOrderItemInfoDto> orderItemInfos;
    private String orderSn;
    private Integer orderStatus;
    private String paymentTime;
    private String receiveTime;
    private Long storeId;
    private String storeLogo;
    private String storeName;
    /**
     * Kept separately from orderAmount; no relation between the two is computed here.
     */
    private BigDecimal totalCouponAmount;

    public Integer getCancelStatus() {
        return cancelStatus;
    }

    public String getCreateTime() {
        return createTime;
    }

    public BigDecimal getOrderAmount() {
        return orderAmount;
    }

    public Long getOrderId() {
        return orderId;
    }

    public ArrayList<UserOrderItemInfoDto> getOrderItemInfos() {
        return orderItemInfos;
    }

    public String getOrderSn() {
        return orderSn;
    }

    public Integer getOrderStatus() {
        return orderStatus;
    }

    public String getPaymentTime() {
        return paymentTime;
    }

    public String getReceiveTime() {
        return receiveTime;
    }

    public Long getStoreId() {
        return storeId;
    }

    public String getStoreLogo() {
        return storeLogo;
    }

    public String getStoreName() {
        return storeName;
    }

    public BigDecimal getTotalCouponAmount() {
        return totalCouponAmount;
    }

    public void setCancelStatus(Integer cancelStatus) {
        this.cancelStatus = cancelStatus;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setOrderAmount(BigDecimal orderAmount) {
        this.orderAmount = orderAmount;
    }

    public void setOrderId(Long orderId) {
        this.orderId = orderId;
    }

    public void setOrderItemInfos(ArrayList<UserOrderItemInfoDto> orderItemInfos) {
        this.orderItemInfos = orderItemInfos;
    }

    public void setOrderSn(String orderSn) {
        this.orderSn = orderSn;
    }

    public void setOrderStatus(Integer orderStatus) {
        this.orderStatus = orderStatus;
    }

    public void setPaymentTime(String paymentTime) {
        this.paymentTime = paymentTime;
    }

    public void setReceiveTime(String receiveTime) {
        this.receiveTime = receiveTime;
    }

    public void setStoreId(Long storeId) {
        this.storeId = storeId;
    }

    public void setStoreLogo(String storeLogo) {
        this.storeLogo = storeLogo;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public void setTotalCouponAmount(BigDecimal totalCouponAmount) {
        this.totalCouponAmount = totalCouponAmount;
    }
}
