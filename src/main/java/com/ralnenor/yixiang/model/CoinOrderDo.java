/*
 * Plain serializable record of one coin purchase order, holding the order number, the paying user,
 * how many coins it buys, the amount paid, and integer codes for payment channel and order status.
 * It has no logic; values go in and come out through matching setters and getters unchanged.
 */
package com.ralnenor.yixiang.model;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * 订单表
 */
public class CoinOrderDo implements Serializable {
    /**
     * '交易币数量'
     */
    private BigDecimal coinCount;

    /**
     * '订单编号'
     */
    private String orderSn;

    /**
     * '支付金额'
     */
    private BigDecimal payAmount;

    /**
     * '支付方式：0->未支付；1->微信；2->支付宝'
     */
    private Integer payType;

    /**
     * '订单状态 0：未付款 1：支付失败 2：支付成功'
     */
    private Integer status;

    /**
     * '用户id'
     */
    private Long userId;

    public BigDecimal getCoinCount() {
        return coinCount;
    }

    public String getOrderSn() {
        return orderSn;
    }

    public BigDecimal getPayAmount() {
        return payAmount;
    }

    /**
     * Both payType and status are boxed Integers, so a record whose code was never set returns
     * null rather than 0. Check for null before comparing with the documented codes, or unboxing
     * will throw.
     */
    public Integer getPayType() {
        return payType;
    }

    public Integer getStatus() {
        return status;
    }

    public Long getUserId() {
        return userId;
    }

    public void setCoinCount(BigDecimal coinCount) {
        this.coinCount = coinCount;
    }

    public void setOrderSn(String orderSn) {
        this.orderSn = orderSn;
    }

    public void setPayAmount(BigDecimal payAmount) {
        this.payAmount = payAmount;
    }

    public void setPayType(Integer payType) {
        this.payType = payType;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }
}
