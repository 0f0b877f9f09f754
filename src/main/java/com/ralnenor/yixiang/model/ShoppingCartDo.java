/*
 * Carries one shopping cart entry: the product and SKU ids, a quantity and a user id. It
 * implements Serializable so it can be stored or sent as a whole.
 */
package com.ralnenor.yixiang.model;

import java.io.Serializable;

public class ShoppingCartDo implements Serializable {
    private String productId;
    /**
     * The quantity is an Integer, so it may be null. Unboxing a null into an int throws a
     * NullPointerException.
     */
    private Integer productQuantity;
    private String productSkuId;
    private String uid;

    public String getProductId() {
        return productId;
    }

    public Integer getProductQuantity() {
        return productQuantity;
    }

    public String getProductSkuId() {
        return productSkuId;
    }

    public String getUid() {
        return uid;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setProductQuantity(Integer productQuantity) {
        this.productQuantity = productQuantity;
    }

    public void setProductSkuId(String productSkuId) {
        this.productSkuId = productSkuId;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }
}
