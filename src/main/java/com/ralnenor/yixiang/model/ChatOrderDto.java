/*
 * Order record for a chat screen. It holds the buyer name and order id, int order and pick status
 * codes, the paid amount as a BigDecimal, and a list of product lines. Each product line is a
 * nested ProductInfo with a name, description and quantity. Both classes only hold fields with
 * getters and setters.
 */
package com.ralnenor.yixiang.model;

import java.math.BigDecimal;
import java.util.List;

public class ChatOrderDto {

    private String buyerName;

    private String orderId;

    /**
     * The order and pick status are primitive ints, so a missing value reads as 0 and can't be
     * told apart from a real status 0.
     */
    private int orderStatus;

    /**
     * Exact decimal amount; use compareTo for comparisons, because equals also compares scale.
     */
    private BigDecimal payAmount;

    private int pickStatus;

    private List<ProductInfo> productInfos;

    public String getBuyerName() {
        return buyerName;
    }

    public String getOrderId() {
        return orderId;
    }

    public int getOrderStatus() {
        return orderStatus;
    }

    public BigDecimal getPayAmount() {
        return payAmount;
    }

    public int getPickStatus() {
        return pickStatus;
    }

    public List<ProductInfo> getProductInfos() {
        return productInfos;
    }

    public void setBuyerName(String buyerName) {
        this.buyerName = buyerName;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setOrderStatus(int orderStatus) {
        this.orderStatus = orderStatus;
    }

    public void setPayAmount(BigDecimal payAmount) {
        this.payAmount = payAmount;
    }

    public void setPickStatus(int pickStatus) {
        this.pickStatus = pickStatus;
    }

    public void setProductInfos(List<ProductInfo> productInfos) {
        this.productInfos = productInfos;
    }

    /**
     * Static nested class, so it can be created on its own without an outer ChatOrderDto instance.
     */
    public static class ProductInfo {

        private String productDes;

        private String productName;

        /**
         * Boxed Integer, unlike the outer status ints, so a missing quantity is null, and unboxing
         * it throws NullPointerException.
         */
        private Integer productQuantity;

        public String getProductDes() {
            return productDes;
        }

        public String getProductName() {
            return productName;
        }

        public Integer getProductQuantity() {
            return productQuantity;
        }

        public void setProductDes(String productDes) {
            this.productDes = productDes;
        }

        public void setProductName(String productName) {
            this.productName = productName;
        }

        public void setProductQuantity(Integer productQuantity) {
            this.productQuantity = productQuantity;
        }
    }
}
