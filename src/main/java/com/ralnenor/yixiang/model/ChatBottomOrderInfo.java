/*
 * Order summary shown at the bottom of a chat: the order id, an int status code, an exact total
 * amount, and the order's item list.
 */
package com.ralnenor.yixiang.model;

import com.ralnenor.yixiang.model.order.UserOrderItemInfoDto;

import java.math.BigDecimal;
import java.util.List;

public class ChatBottomOrderInfo {
    private String orderId;
    /**
     * This is a primitive int, so a status that was never set reads as 0, not null.
     */
    private int orderStatus;
    /**
     * BigDecimal keeps the amount exact. Compare amounts with compareTo, because equals also
     * checks scale: 1.0 and 1.00 are not equal.
     */
    private BigDecimal totalAmount;
    private List<UserOrderItemInfoDto> orderItemInfos;

    public String getOrderId() {
        return orderId;
    }

    public List<UserOrderItemInfoDto> getOrderItemInfos() {
        return orderItemInfos;
    }

    public int getOrderStatus() {
        return orderStatus;
    }

    public BigDecimal getTotalAmount() {
        return totalAmount;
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

    public void setTotalAmount(BigDecimal totalAmount) {
        this.totalAmount = totalAmount;
    }
}
