/*
 * Collects the inputs for placing an order: pay type, order way, a SKU id, a list of product ids,
 * a receive address id and a map of coupon ids. Each is a plain field with a getter and setter and
 * no checks or copying.
 */
package com.ralnenor.yixiang.model;

import java.util.HashMap;
import java.util.List;

public class OrderParam {

    private  Integer payType;
    private  String productSkuId;
    /**
     * The list is stored by reference, so later edits made by the caller are visible here.
     */
    private  List<String> proIds;
    private  String receiveAddressId;
    /**
     * Declared as a concrete HashMap with String keys and values, so the setter accepts only a
     * HashMap or a subclass, not an arbitrary Map.
     */
    private  HashMap<String, String> couponIds;
    /**
     * The pay type and order way are Integer wrappers and stay null until set.
     */
    private Integer orderWay;

    public HashMap<String, String> getCouponIds() {
        return couponIds;
    }

    public Integer getOrderWay() {
        return orderWay;
    }

    public Integer getPayType() {
        return payType;
    }

    public List<String> getProIds() {
        return proIds;
    }

    public String getProductSkuId() {
        return productSkuId;
    }

    public String getReceiveAddressId() {
        return receiveAddressId;
    }

    public void setCouponIds(HashMap<String, String> couponIds) {
        this.couponIds = couponIds;
    }

    public void setOrderWay(Integer orderWay) {
        this.orderWay = orderWay;
    }

    public void setPayType(Integer payType) {
        this.payType = payType;
    }

    public void setProIds(List<String> proIds) {
        this.proIds = proIds;
    }

    public void setProductSkuId(String productSkuId) {
        this.productSkuId = productSkuId;
    }

    public void setReceiveAddressId(String receiveAddressId) {
        this.receiveAddressId = receiveAddressId;
    }
}
