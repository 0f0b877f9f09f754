/*
 * Holds the details of one after-sale return request. These cover the amounts and the order
 * number, the order item being returned with its reason and proof pictures, and the receiver's
 * contact and address. It also carries a receive status and the order items involved. Every member
 * is a plain getter or setter with no checks, so any field stays null until it is set.
 */
package com.ralnenor.yixiang.model;

import com.ralnenor.yixiang.model.order.UserOrderItemInfoDto;

import java.math.BigDecimal;
import java.util.List;

public class ReturnOrderInfoDto {
    //商品总金额
    private BigDecimal productTotalAmount;
    //实付金额
    private BigDecimal realPayPrice;
    //订单号
    private String orderSn;
    //申请售后的订单项id
    private Long returnOrderItemId;
    //创建时间
    private String createTime;
    //原因
    private String reason;
    //凭证照
    private String proofPics;
    /**
     * Has no label, and it is a separate value from returnOrderItemId. Nothing in this class links
     * the two.
     */
    private Long id;
    //收货人姓名
    private String receiverName;
    //收货人电话
    private String receiverPhone;
    //区域-省
    private String receiverProvince;
    //区域-市
    private String receiverCity;
    //区域-区（县）
    private String receiverRegion;
    //详细地址
    private String receiverDetailAddress;
    //收货状态
    private Integer receiveStatus;

    /**
     * Unlike the other fields this one is public, so callers can assign it directly and skip
     * setOrderItemInfos.
     */
    public List<UserOrderItemInfoDto> orderItemInfos;

    public String getCreateTime() {
        return createTime;
    }

    public Long getId() {
        return id;
    }

    public List<UserOrderItemInfoDto> getOrderItemInfos() {
        return orderItemInfos;
    }

    public String getOrderSn() {
        return orderSn;
    }

    /**
     * BigDecimal keeps the amount as an exact decimal. Compare amounts with compareTo, because
     * equals also compares scale: 1.0 and 1.00 are not equal under equals.
     */
    public BigDecimal getProductTotalAmount() {
        return productTotalAmount;
    }

    public String getProofPics() {
        return proofPics;
    }

    /**
     * The paid amount is stored separately from productTotalAmount. Neither value is derived from
     * the other here.
     */
    public BigDecimal getRealPayPrice() {
        return realPayPrice;
    }

    public String getReason() {
        return reason;
    }

    /**
     * Returns an Integer that may be null. Unboxing it into an int, or comparing it with ==,
     * throws a NullPointerException when it is null.
     */
    public Integer getReceiveStatus() {
        return receiveStatus;
    }

    public String getReceiverCity() {
        return receiverCity;
    }

    public String getReceiverDetailAddress() {
        return receiverDetailAddress;
    }

    public String getReceiverName() {
        return receiverName;
    }

    public String getReceiverPhone() {
        return receiverPhone;
    }

    public String getReceiverProvince() {
        return receiverProvince;
    }

    public String getReceiverRegion() {
        return receiverRegion;
    }

    public Long getReturnOrderItemId() {
        return returnOrderItemId;
    }

    /**
     * Stores the time as text with no parsing or format check. Code that needs a date must parse
     * it and handle a null or malformed value.
     */
    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setId(Long id) {
        this.id = id;
    }

    /**
     * Keeps the caller's list reference rather than a copy. Later changes to that list are
     * therefore visible through this object.
     */
    public void setOrderItemInfos(List<UserOrderItemInfoDto> orderItemInfos) {
        this.orderItemInfos = orderItemInfos;
    }

    public void setOrderSn(String orderSn) {
        this.orderSn = orderSn;
    }

    public void setProductTotalAmount(BigDecimal productTotalAmount) {
        this.productTotalAmount = productTotalAmount;
    }

    public void setProofPics(String proofPics) {
        this.proofPics = proofPics;
    }

    public void setRealPayPrice(BigDecimal realPayPrice) {
        this.realPayPrice = realPayPrice;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public void setReceiveStatus(Integer receiveStatus) {
        this.receiveStatus = receiveStatus;
    }

    public void setReceiverCity(String receiverCity) {
        this.receiverCity = receiverCity;
    }

    public void setReceiverDetailAddress(String receiverDetailAddress) {
        this.receiverDetailAddress = receiverDetailAddress;
    }

    public void setReceiverName(String receiverName) {
        this.receiverName = receiverName;
    }

    public void setReceiverPhone(String receiverPhone) {
        this.receiverPhone = receiverPhone;
    }

    public void setReceiverProvince(String receiverProvince) {
        this.receiverProvince = receiverProvince;
    }

    public void setReceiverRegion(String receiverRegion) {
        this.receiverRegion = receiverRegion;
    }

    public void setReturnOrderItemId(Long returnOrderItemId) {
        this.returnOrderItemId = returnOrderItemId;
    }
}
