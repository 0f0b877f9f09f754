/*
 * Order confirmation data: freight, promotion, total and pay amounts as BigDecimal, the receive
 * address, and a per-store list of ConfirmOrderStore entries. The class computes nothing, so
 * whoever fills it must keep any relation among the amounts.
 */
package com.ralnenor.yixiang.model.order;

import com.ralnenor.yixiang.model.members.ReceiveAddressDo;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

public class ConfirmOrderDto implements Serializable {

    /**
     * BigDecimal equals also compares scale, so 1.0 and 1.00 are unequal by equals while compareTo
     * returns 0. Use compareTo when comparing amounts.
     */
    private BigDecimal freightAmount;
    private BigDecimal payAmount;
    private BigDecimal promotionAmount;
    private ReceiveAddressDo receiveAddress;
    /**
     * Stored and returned by reference with no copy, and null until set.
     */
    private List<ConfirmOrderStore> storeInfo;
    private BigDecimal totalAmount;

    public BigDecimal getFreightAmount() {
        return freightAmount;
    }

    public BigDecimal getPayAmount() {
        return payAmount;
    }

    public BigDecimal getPromotionAmount() {
        return promotionAmount;
    }

    public ReceiveAddressDo getReceiveAddress() {
        return receiveAddress;
    }

    public List<ConfirmOrderStore> getStoreInfo() {
        return storeInfo;
    }

    public BigDecimal getTotalAmount() {
        return totalAmount;
    }

    public void setFreightAmount(BigDecimal freightAmount) {
        this.freightAmount = freightAmount;
    }

    public void setPayAmount(BigDecimal payAmount) {
        this.payAmount = payAmount;
    }

    public void setPromotionAmount(BigDecimal promotionAmount) {
        this.promotionAmount = promotionAmount;
    }

    public void setReceiveAddress(ReceiveAddressDo receiveAddress) {
        this.receiveAddress = receiveAddress;
    }

    public void setStoreInfo(List<ConfirmOrderStore> storeInfo) {
        this.storeInfo = storeInfo;
    }

    public void setTotalAmount(BigDecimal totalAmount) {
        this.totalAmount = totalAmount;
    }
}
