/*
 * Store-side view of one order: its status, pay type, pick status and amount, its items, the
 * picker, the receiver's address and phone split into parts, and the user fields. Every field is a
 * boxed value or reference that reads null until set. Each accessor stores or returns it
 * unchanged, so callers must handle null for any field they show. The class holds data only and
 * derives nothing from its fields.
 */
package com.ralnenor.yixiang.model.order;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;

public class StoreOrderInfoDto implements Serializable {
    private Integer cancelStatus;
    private String createTime;
    private BigDecimal orderAmount;
    /**
     * orderId is a String here, unlike the Long in OrderDetailInfoDto, so comparing ids across the
     * two needs a conversion first.
     */
    private String orderId;
    /**
     * Public, and also reachable through accessors. The getter returns the same list, so changes
     * made by callers are seen by this object.
     */
    public ArrayList<UserOrderItemInfoDto> orderItemInfos;
    private String orderSn;
    private Integer orderStatus;
    /**
     * payType and pickStatus are boxed Integers with no codes defined in this class. A null value
     * throws NullPointerException if unboxed to int or used in a switch.
     */
    private Integer payType;
    private Integer pickStatus;
    /**
     * pickerAvatar, pickerName and pickerUid are independent fields; nothing keeps them consistent
     * with pickStatus.
     */
    private String pickerAvatar;
    private String pickerName;
    private String pickerUid;
    /**
     * The receiver address is split into province, city, region and detail parts. Any full address
     * string must be joined by the caller, e.g. province + city + region + detail, skipping null
     * parts.
     */
    private String receiverCity;
    private String receiverDetailAddress;
    private String receiverName;
    private String receiverPhone;
    private String receiverProvince;
    private String receiverRegion;
    /**
     * userAvatar, userId and userName are separate from the receiver fields, so the receiver name
     * can differ from userName.
     */
    private String userAvatar;
    private String userId;
    private String userName;

    public Integer getCancelStatus() {
        return cancelStatus;
    }

    public String getCreateTime() {
        return createTime;
    }

    public BigDecimal getOrderAmount() {
        return orderAmount;
    }

    public String getOrderId() {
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

    public Integer getPayType() {
        return payType;
    }

    public Integer getPickStatus() {
        return pickStatus;
    }

    public String getPickerAvatar() {
        return pickerAvatar;
    }

    public String getPickerName() {
        return pickerName;
    }

    public String getPickerUid() {
        return pickerUid;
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

    public String getUserAvatar() {
        return userAvatar;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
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

    public void setOrderId(String orderId) {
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

    public void setPayType(Integer payType) {
        this.payType = payType;
    }

    public void setPickStatus(Integer pickStatus) {
        this.pickStatus = pickStatus;
    }

    public void setPickerAvatar(String pickerAvatar) {
        this.pickerAvatar = pickerAvatar;
    }

    public void setPickerName(String pickerName) {
        this.pickerName = pickerName;
    }

    public void setPickerUid(String pickerUid) {
        this.pickerUid = pickerUid;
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

    public void setUserAvatar(String userAvatar) {
        this.userAvatar = userAvatar;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
