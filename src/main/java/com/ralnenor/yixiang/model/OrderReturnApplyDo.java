/*
 * Holds one order return application: ids, order number, product id, reason, return amount,
 * contact name and phone, status, handle note and time, and the creating user name. It is
 * Serializable, and every field has a direct getter and setter with no validation.
 */
package com.ralnenor.yixiang.model;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * No serialVersionUID is declared, so the runtime derives one from the class shape. Adding or
 * removing a field changes it, and copies serialized before the change no longer deserialize.
 */
public class OrderReturnApplyDo implements Serializable {

    private String companyAddressId;

    /**
     * Create time and handle time are unparsed strings.
     */
    private String createTime;

    private String handleNote;

    private String handleTime;

    /**
     * The application id is a String while the order and product ids are Long, so callers must
     * convert when matching them.
     */
    private String id;


    private Long orderId;

    private String orderSn;

    private Long productId;

    private String reason;


    /**
     * BigDecimal keeps the amount exact, for example 19.90 stays 19.90 rather than becoming a
     * binary approximation.
     */
    private BigDecimal returnAmount;

    private String returnName;

    private String returnPhone;

    /**
     * Status is an Integer and stays null until set, so unboxing it into an int before a value
     * arrives throws NullPointerException.
     */
    private Integer status;

    private String userName;

    public String getCompanyAddressId() {
        return companyAddressId;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getHandleNote() {
        return handleNote;
    }

    public String getHandleTime() {
        return handleTime;
    }

    public String getId() {
        return id;
    }

    public Long getOrderId() {
        return orderId;
    }

    public String getOrderSn() {
        return orderSn;
    }

    public Long getProductId() {
        return productId;
    }

    public String getReason() {
        return reason;
    }

    public BigDecimal getReturnAmount() {
        return returnAmount;
    }

    public String getReturnName() {
        return returnName;
    }

    public String getReturnPhone() {
        return returnPhone;
    }

    public Integer getStatus() {
        return status;
    }

    public String getUserName() {
        return userName;
    }

    public void setCompanyAddressId(String companyAddressId) {
        this.companyAddressId = companyAddressId;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setHandleNote(String handleNote) {
        this.handleNote = handleNote;
    }

    public void setHandleTime(String handleTime) {
        this.handleTime = handleTime;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setOrderId(Long orderId) {
        this.orderId = orderId;
    }

    public void setOrderSn(String orderSn) {
        this.orderSn = orderSn;
    }

    public void setProductId(Long productId) {
        this.productId = productId;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public void setReturnAmount(BigDecimal returnAmount) {
        this.returnAmount = returnAmount;
    }

    public void setReturnName(String returnName) {
        this.returnName = returnName;
    }

    public void setReturnPhone(String returnPhone) {
        this.returnPhone = returnPhone;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
