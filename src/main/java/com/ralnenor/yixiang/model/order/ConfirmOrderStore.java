/*
 * One store's part of an order confirmation: its identity, order status and time, the products, a
 * subtotal, and two coupon lists. Accessors pass values through with no copying or checks, and
 * subtotal is not computed from productInfo.
 */
package com.ralnenor.yixiang.model.order;

import com.ralnenor.yixiang.model.UserCouponItemDto;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class ConfirmOrderStore implements Serializable {
    private String createTime;
    /**
     * disableList and enableList are public as well as having accessors, so code can change them
     * directly. Both are typed as ArrayList, so the setters reject other List types at compile
     * time.
     */
    public ArrayList<UserCouponItemDto> disableList;
    public ArrayList<UserCouponItemDto> enableList;
    /**
     * Boxed Integer, null until set; the status codes are not defined in this class.
     */
    private Integer orderStatus;
    private List<ConfirmOrderProduct> productInfo;
    private String storeId;
    private String storeLogo;
    private String storeName;
    /**
     * Held as given. When summing item prices, BigDecimal add keeps the larger scale, e.g. 1.5
     * plus 2.25 gives 3.75.
     */
    private BigDecimal subtotal;

    public String getCreateTime() {
        return createTime;
    }

    public ArrayList<UserCouponItemDto> getDisableList() {
        return disableList;
    }

    public ArrayList<UserCouponItemDto> getEnableList() {
        return enableList;
    }

    public Integer getOrderStatus() {
        return orderStatus;
    }

    public List<ConfirmOrderProduct> getProductInfo() {
        return productInfo;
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

    public BigDecimal getSubtotal() {
        return subtotal;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setDisableList(ArrayList<UserCouponItemDto> disableList) {
        this.disableList = disableList;
    }

    public void setEnableList(ArrayList<UserCouponItemDto> enableList) {
        this.enableList = enableList;
    }

    public void setOrderStatus(Integer orderStatus) {
        this.orderStatus = orderStatus;
    }

    public void setProductInfo(List<ConfirmOrderProduct> productInfo) {
        this.productInfo = productInfo;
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

    public void setSubtotal(BigDecimal subtotal) {
        this.subtotal = subtotal;
    }
}
