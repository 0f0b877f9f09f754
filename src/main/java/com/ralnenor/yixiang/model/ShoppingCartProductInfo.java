/*
 * Describes one product line in a cart. It holds the ids, name, price, pictures, description,
 * quantity and status, plus a position and a choosed flag that the shown fields do not derive from
 * the server data.
 */
package com.ralnenor.yixiang.model;

public class ShoppingCartProductInfo {
    private String cartId;
    private String productId;
    private String productName;
    /**
     * The price is a binary floating-point Double. Adding prices can drift: 0.1 + 0.2 gives
     * 0.30000000000000004, so round before you display or compare a total.
     */
    private Double productPrice;
    /**
     * Both productPic and imageUrl hold a picture reference. This class does not decide which one
     * a caller should use.
     */
    private String productPic;
    private String imageUrl;
    private String productDes;
    /**
     * Quantity, status and position are Integers, so each may be null. Unboxing a null one throws
     * a NullPointerException.
     */
    private Integer productQuantity;
    private Integer productStatus;
    private Integer position;
    /**
     * This is a primitive boolean, so it starts false and is never null. Items are therefore
     * unselected until setChoosed(true) is called.
     */
    private boolean choosed;

    public String getCartId() {
        return cartId;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public Integer getPosition() {
        return position;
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

    public Double getProductPrice() {
        return productPrice;
    }

    public Integer getProductQuantity() {
        return productQuantity;
    }

    public Integer getProductStatus() {
        return productStatus;
    }

    public boolean isChoosed() {
        return choosed;
    }

    public void setCartId(String cartId) {
        this.cartId = cartId;
    }

    public void setChoosed(boolean choosed) {
        this.choosed = choosed;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setPosition(Integer position) {
        this.position = position;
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

    public void setProductPrice(Double productPrice) {
        this.productPrice = productPrice;
    }

    public void setProductQuantity(Integer productQuantity) {
        this.productQuantity = productQuantity;
    }

    public void setProductStatus(Integer productStatus) {
        this.productStatus = productStatus;
    }
}
