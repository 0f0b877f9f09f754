/*
 * Serializable value object for one product, holding its id, category id and name, name,
 * description, price, status and image path. It also carries three fields that are not product
 * data: the title flag, the tag and the selection flag. These default to false, null and false and
 * change only through their setters. There is no logic beyond plain getters and setters, so any
 * validation belongs to callers.
 */
package app.product;

import java.io.Serializable;

public class Product implements Serializable {

    // 商品 id
    private String productId;

    // 商品分类
    private String productSortId;

    // 商品名称
    private String productName;

    // 商品简介
    private String productDes;

    // 商品售价
    private Double productPrice;

    /**
     * Boxed Integer with no default, so it stays null until setProductStatus is called.
     */
    private Integer productStatus;

    // 图片路径地址
    private String productPic;

    // 类型
    private String productSortName;

    /**
     * Defaults to false and changes only through setTitle; nothing in this class reads it.
     */
    private boolean title = false;

    /**
     * Free-form marker; null until setTag is called.
     */
    private String tag; // 用于标识内容

    /**
     * Selection state for this instance, read through isSelected and written through setSelected.
     */
    private boolean isSelected = false;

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

    /**
     * Boxed Double, so this returns null when no price was set, and auto-unboxing that null throws
     * NullPointerException.
     */
    public Double getProductPrice() {
        return productPrice;
    }

    public String getProductSortId() {
        return productSortId;
    }

    public String getProductSortName() {
        return productSortName;
    }

    /**
     * May be null for the same reason as the price, since the field is boxed.
     */
    public Integer getProductStatus() {
        return productStatus;
    }

    public String getTag() {
        return tag;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public boolean isTitle() {
        return title;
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

    public void setProductSortId(String productSortId) {
        this.productSortId = productSortId;
    }

    public void setProductSortName(String productSortName) {
        this.productSortName = productSortName;
    }

    public void setProductStatus(Integer productStatus) {
        this.productStatus = productStatus;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setTitle(boolean title) {
        this.title = title;
    }
}
