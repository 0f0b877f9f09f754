/*
 * Builds the request body for creating a product through setters only, carrying the category as
 * both id and name and the spec map as a prebuilt JSON string rather than an object.
 */
package com.ralnenor.yixiang.model;

/**
 * A new product as sent to storeProduct/createProduct.
 */
public class StoreProduct {
    private String publisherUid;
    private String storeId;
    private String productName;
    /**
     * The category name and id are set separately, and nothing here checks that they belong to the
     * same category.
     */
    private String productSortName;
    private String productSortId;
    /**
     * Spec names and their values as a JSON object string.
     */
    private String productAttributes;
    private String productDes;

    public void setProductAttributes(String productAttributes) {
        this.productAttributes = productAttributes;
    }

    public void setProductDes(String productDes) {
        this.productDes = productDes;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setProductSortId(String productSortId) {
        this.productSortId = productSortId;
    }

    public void setProductSortName(String productSortName) {
        this.productSortName = productSortName;
    }

    public void setPublisherUid(String publisherUid) {
        this.publisherUid = publisherUid;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }
}
