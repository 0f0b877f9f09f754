/*
 * Provides a read-only order line of picture, name, unit price and quantity. No line total is
 * stored; one is price times quantity, for example 12.50 times 3 gives 37.50.
 */
package com.ralnenor.yixiang.model.order;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * A product line of an order being confirmed.
 */
public class ConfirmOrderProduct implements Serializable {
    private static final long serialVersionUID = 1L;

    private String productPic;
    private String productName;
    private BigDecimal productPrice;
    private int buyProductQuantity;

    public int getBuyProductQuantity() {
        return buyProductQuantity;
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
}
