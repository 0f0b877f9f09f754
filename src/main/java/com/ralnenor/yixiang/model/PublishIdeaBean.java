/*
 * Collects what is needed to publish an idea: the text, an address, a star rating, and the store
 * and product it refers to, including the product's name, main picture, price and description.
 * Each field has a plain getter and setter with no checks.
 */
package com.ralnenor.yixiang.model;

public class PublishIdeaBean {

    private String content; // 想法内容
    private String address; // 想法地址
    private String storeId;
    private String productId;
    private String productName;
    private String productMainPic;
    /**
     * The rating is a primitive int that defaults to 0, and setStar stores any value without a
     * range check.
     */
    private int star; // 评星
    /**
     * Price is a String, so it is shown as given and never computed with.
     */
    private String productPrice;
    private String productDes;

    public String getAddress() {
        return address;
    }

    public String getContent() {
        return content;
    }

    public String getProductDes() {
        return productDes;
    }

    public String getProductId() {
        return productId;
    }

    public String getProductMainPic() {
        return productMainPic;
    }

    public String getProductName() {
        return productName;
    }

    public String getProductPrice() {
        return productPrice;
    }

    public int getStar() {
        return star;
    }

    public String getStoreId() {
        return storeId;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setProductDes(String productDes) {
        this.productDes = productDes;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setProductMainPic(String productMainPic) {
        this.productMainPic = productMainPic;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setProductPrice(String productPrice) {
        this.productPrice = productPrice;
    }

    public void setStar(int star) {
        this.star = star;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }
}
