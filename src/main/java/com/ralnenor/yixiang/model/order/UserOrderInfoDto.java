/*
 * User-side summary of one order: store identity, order id, amount, status, creation time and item
 * list, plus a boolean expand flag held alongside the order data. Accessors pass values through
 * unchanged.
 */
package com.ralnenor.yixiang.model.order;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

public class UserOrderInfoDto implements Serializable {
    private String createTime;
    /**
     * Starts false, so a new instance reads false until setExpand(true) is called. Being
     * primitive, it can never be null.
     */
    private boolean expand = false;
    private BigDecimal orderAmount;
    private String orderId;
    /**
     * Public List field that can also be set through the setter; the getter returns the same list,
     * not a copy.
     */
    public List<UserOrderItemInfoDto> orderItemInfos;
    /**
     * Primitive int, so an unset status reads 0 rather than null, unlike the Integer status in the
     * other order types here.
     */
    private int orderStatus;
    private String storeId;
    private String storeLogo;
    private String storeName;

    public String getCreateTime() {
        return createTime;
    }

    public BigDecimal getOrderAmount() {
        return orderAmount;
    }

    public String getOrderId() {
        return orderId;
    }

    public List<UserOrderItemInfoDto> getOrderItemInfos() {
        return orderItemInfos;
    }

    public int getOrderStatus() {
        return orderStatus;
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

    public boolean isExpand() {
        return expand;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setExpand(boolean expand) {
        this.expand = expand;
    }

    public void setOrderAmount(BigDecimal orderAmount) {
        this.orderAmount = orderAmount;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setOrderItemInfos(List<UserOrderItemInfoDto> orderItemInfos) {
        this.orderItemInfos = orderItemInfos;
    }

    public void setOrderStatus(int orderStatus) {
        this.orderStatus = orderStatus;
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
}
