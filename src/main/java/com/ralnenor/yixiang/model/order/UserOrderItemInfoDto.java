/*
 * Holds one order line as a serializable bean with plain getters and setters and no validation or
 * derived values: product id, name, description, picture and unit price, the quantity, a coupon
 * amount, a return status and a local checked flag.
 */
package com.ralnenor.yixiang.model.order;

import java.io.Serializable;
import java.math.BigDecimal;

public class UserOrderItemInfoDto implements Serializable {

    /**
     * Money values use BigDecimal, so amounts keep their exact decimal scale rather than being
     * rounded as binary floating point.
     */
    private BigDecimal couponAmount;
    private String orderItemId;
    private String productDes;
    private String productId;
    private String productName;
    private String productPic;
    private BigDecimal productPrice;
    /**
     * Quantity and return status are boxed Integers that stay null until set, so a caller that
     * unboxes them must handle the unset case.
     */
    private Integer productQuantity;
    private Integer returnStatus;

    /**
     * Unlike the other fields this is a primitive, so it starts as false rather than null and has
     * no unset state.
     */
    private boolean checked;

    public BigDecimal getCouponAmount() {
        return couponAmount;
    }

    public String getOrderItemId() {
        return orderItemId;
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

    public Integer getProductQuantity() {
        return productQuantity;
    }

    public Integer getReturnStatus() {
        return returnStatus;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public void setCouponAmount(BigDecimal couponAmount) {
        this.couponAmount = couponAmount;
    }

    public void setOrderItemId(String orderItemId) {
        this.orderItemId = orderItemId;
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

    public void setProductQuantity(Integer productQuantity) {
        this.productQuantity = productQuantity;
    }

    public void setReturnStatus(Integer returnStatus) {
        this.returnStatus = returnStatus;
    }
}
