/*
 * Describes one SKU of a product: its price, id, product id, code, stock, spData, low-stock value,
 * picture and sale value. Every field is a String, so numbers arrive unparsed.
 */
package com.ralnenor.yixiang.model;

import java.io.Serializable;

/**
 * sku 详情
 */

public class SkuDetailItem implements Serializable {

    /**
     * Price, stock, lowStock and sale are stored as text. Callers must parse them and handle a
     * null or non-numeric value themselves, for example with new BigDecimal for the price.
     */
    private String productPrice;
    private String id;
    private String productId;
    private String skuCode;
    private String productStock;
    /**
     * spData is kept exactly as it was set. This class does not split or parse it.
     */
    private String spData;
    private String lowStock;
    private String pic;
    private String sale;

    public String getProductPrice() {
        return productPrice;
    }

    public String getId() {
        return id;
    }

    public String getProductId() {
        return productId;
    }

    public String getSkuCode() {
        return skuCode;
    }

    public String getProductStock() {
        return productStock;
    }

    public String getSpData() {
        return spData;
    }

    public String getLowStock() {
        return lowStock;
    }

    public String getPic() {
        return pic;
    }

    public String getSale() {
        return sale;
    }

    public void setProductPrice(String productPrice) {
        this.productPrice = productPrice;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setSkuCode(String skuCode) {
        this.skuCode = skuCode;
    }

    public void setProductStock(String productStock) {
        this.productStock = productStock;
    }

    public void setSpData(String spData) {
        this.spData = spData;
    }

    public void setLowStock(String lowStock) {
        this.lowStock = lowStock;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public void setSale(String sale) {
        this.sale = sale;
    }
}
