/*
 * Provides a read-only display row that pairs the poster's avatar, nickname and text with the
 * product's picture, name, description and price.
 */
package com.ralnenor.yixiang.model;

import java.math.BigDecimal;

/**
 * A customer's word-of-mouth post about a product of the store.
 */
public class WordOfMonthDto {
    private String avatar;
    private String nickName;
    private String content;
    private String productMainPic;
    private String productName;
    private String productDes;
    /**
     * A BigDecimal keeps the price exact; nothing here rounds or formats it.
     */
    private BigDecimal productPrice;

    public String getAvatar() {
        return avatar;
    }

    public String getContent() {
        return content;
    }

    public String getNickName() {
        return nickName;
    }

    public String getProductDes() {
        return productDes;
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
}
