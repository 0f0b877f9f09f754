/*
 * Gathers the inputs of a return or cancel request for one order item: order and item ids, the
 * product's id, name, picture, description, price and count, the reason and description, proof
 * pictures, receive status, cancel type, and contact details. Each field has a direct getter and
 * setter, and no field is checked or derived from another.
 */
package com.ralnenor.yixiang.model;

import java.math.BigDecimal;

public class OrderReturnApplyParam {



    /**
     * Cancel type and product count are Integer wrappers and remain null unless set.
     */
    private Integer cancelType;

    private String description;

    private String memberUsername;

    /**
     * The order id is a Long, but the order item id and product id are Strings, so callers convert
     * between the two forms themselves.
     */
    private Long orderId;

    private String orderItemId;

    private String orderSn;

    private Integer productCount;

    private String productDes;

    private String productId;

    private String productName;

    private String productPic;

    /**
     * Two price fields use different types: productPrice is an exact BigDecimal and
     * productRealPrice is a String. The class never compares or converts them.
     */
    private BigDecimal productPrice;

    private String productRealPrice;

    /**
     * Proof pictures are held as one String, and the class imposes no format on its contents.
     */
    private String proofPics;

    private String reason;

    /**
     * Receive status is a free String, not a number or enum, so any value is accepted.
     */
    private String receiveStatus;

    private String returnName;


    /**
     * The return phone is stored as given, with no format check.
     */
    private String returnPhone;

    public Integer getCancelType() {
        return cancelType;
    }

    public String getDescription() {
        return description;
    }

    public String getMemberUsername() {
        return memberUsername;
    }

    public Long getOrderId() {
        return orderId;
    }

    public String getOrderItemId() {
        return orderItemId;
    }

    public String getOrderSn() {
        return orderSn;
    }

    public Integer getProductCount() {
        return productCount;
    }

    public String getProductDes() {
        return productDes;
    }

    public String getProductId() {
        return productId;
    }

    public String getProductName() {
        return productName;
    }

    public String getProductPic() {
        return productPic;
    }

    public BigDecimal getProductPrice() {
        return productPrice;
    }

    public String getProductRealPrice() {
        return productRealPrice;
    }

    public String getProofPics() {
        return proofPics;
    }

    public String getReason() {
        return reason;
    }

    public String getReceiveStatus() {
        return receiveStatus;
    }

    public String getReturnName() {
        return returnName;
    }

    public String getReturnPhone() {
        return returnPhone;
    }

    public void setCancelType(Integer cancelType) {
        this.cancelType = cancelType;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setMemberUsername(String memberUsername) {
        this.memberUsername = memberUsername;
    }

    public void setOrderId(Long orderId) {
        this.orderId = orderId;
    }

    public void setOrderItemId(String orderItemId) {
        this.orderItemId = orderItemId;
    }

    public void setOrderSn(String orderSn) {
        this.orderSn = orderSn;
    }

    public void setProductCount(Integer productCount) {
        this.productCount = productCount;
    }

    public void setProductDes(String productDes) {
        this.productDes = productDes;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setProductPic(String productPic) {
        this.productPic = productPic;
    }

    public void setProductPrice(BigDecimal productPrice) {
        this.productPrice = productPrice;
    }

    public void setProductRealPrice(String productRealPrice) {
        this.productRealPrice = productRealPrice;
    }

    public void setProofPics(String proofPics) {
        this.proofPics = proofPics;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public void setReceiveStatus(String receiveStatus) {
        this.receiveStatus = receiveStatus;
    }

    public void setReturnName(String returnName) {
        this.returnName = returnName;
    }

    public void setReturnPhone(String returnPhone) {
        this.returnPhone = returnPhone;
    }
}
