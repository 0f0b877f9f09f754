/*
 * Groups the cart contents of one store. It holds the cart id and the store's id, logo and name,
 * plus the list of ShoppingCartProductInfo lines in that store.
 */
package com.ralnenor.yixiang.model;

import java.util.List;

public class ShoppingCartDto {
    private String cartId;
    private String storeId;
    private String storeLogo;
    private String storeName;

    /**
     * Stays null until setProductInfo is called, so check for null before iterating. The setter
     * keeps the caller's list itself, not a copy.
     */
    private List<ShoppingCartProductInfo> productInfo;

    public String getCartId() {
        return cartId;
    }

    public List<ShoppingCartProductInfo> getProductInfo() {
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

    public void setCartId(String cartId) {
        this.cartId = cartId;
    }

    public void setProductInfo(List<ShoppingCartProductInfo> productInfo) {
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
}
