/*
 * Holder for the product bound to an idea: its id, name, description, main picture, price, star
 * rating and store id. Each has a plain getter and setter.
 */
package com.ralnenor.yixiang.model;

import java.math.BigDecimal;

public class IdeaBindProductInfo {
    private String productDes;// 商品描述
    private String productId;// 商品ID
    private String productMainPic;// 商品图片
    private String productName;// 商品名称
    /**
     * The price is a BigDecimal, so it keeps exact decimal amounts, and it is null until set.
     */
    private BigDecimal productPrice;
    /**
     * Boxed star rating, documented as 1 to 5. Values outside that range are not rejected, and
     * null means no rating was set.
     */
    private Integer star;// 评分星级 1-5星
    private String storeId;// 商家id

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

    public BigDecimal getProductPrice() {
        return productPrice;
    }

    public Integer getStar() {
        return star;
    }

    public String getStoreId() {
        return storeId;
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

    public void setProductPrice(BigDecimal productPrice) {
        this.productPrice = productPrice;
    }

    public void setStar(Integer star) {
        this.star = star;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }
}
