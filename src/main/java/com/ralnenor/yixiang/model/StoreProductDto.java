/*
 * Holds one product for listing and editing: most display fields have both a getter and a setter,
 * so an edit screen can change the name, category, description, pictures and SKUs on the object
 * before sending it on. storeId can be set but never read, while productAttributes and
 * productStatus can be read but never set.
 */
package com.ralnenor.yixiang.model;

import java.io.Serializable;
import java.util.List;

/**
 * A store's product with its SKUs. Passed whole to the edit screen as an intent extra.
 */
public class StoreProductDto implements Serializable {
    /**
     * A fixed version id, so a serialized product still reads back after compatible changes to the
     * class; changing it makes older serialized forms fail to load.
     */
    private static final long serialVersionUID = 1L;

    private String productId;
    private String storeId;
    private String productName;
    private String productSortName;
    private String productSortId;
    private String productDes;
    /**
     * A single picture string, unlike the comma-separated album field below.
     */
    private String productPic;
    /**
     * Comma-separated picture URLs.
     */
    private String productAlbumPics;
    /**
     * Spec names and their values as a JSON object string, "{}" when the product has none.
     */
    private String productAttributes;
    /**
     * The only collection field; its elements must also be Serializable, or writing this object
     * throws NotSerializableException.
     */
    private List<SkuDetailItem> skuStockDoList;
    private int productStatus;

    public String getProductAlbumPics() {
        return productAlbumPics;
    }

    public String getProductAttributes() {
        return productAttributes;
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

    public String getProductSortId() {
        return productSortId;
    }

    public String getProductSortName() {
        return productSortName;
    }

    public int getProductStatus() {
        return productStatus;
    }

    public List<SkuDetailItem> getSkuStockDoList() {
        return skuStockDoList;
    }

    public void setProductAlbumPics(String productAlbumPics) {
        this.productAlbumPics = productAlbumPics;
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

    public void setProductSortId(String productSortId) {
        this.productSortId = productSortId;
    }

    public void setProductSortName(String productSortName) {
        this.productSortName = productSortName;
    }

    public void setSkuStockDoList(List<SkuDetailItem> skuStockDoList) {
        this.skuStockDoList = skuStockDoList;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }
}
