/*
 * Holds the detail of one product: its id, name, main picture, album pictures, description,
 * attributes, the SKU list, and the owning store's id, logo and name. It is Serializable, and each
 * field is read and written directly through its getter and setter.
 */
package com.ralnenor.yixiang.model;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so the runtime derives one from the class shape, and any field
 * change alters it.
 */
public class ProductDetailDto implements Serializable {

    /**
     * Album pictures are held as one String, and this class does not split it into separate
     * pictures.
     */
    private String productAlbumPics;


    /**
     * Attributes are an unparsed String.
     */
    private String productAttributes;

    private String productDes;

    private String productId;

    private String productName;

    private String productPic;

    /**
     * The SKU list is stored by reference. Serialization succeeds only if every SkuDetailItem in
     * it is serializable, otherwise writing the object throws NotSerializableException.
     */
    private List<SkuDetailItem> skuStockDoList;

    /**
     * Store id, logo and name are copied into each product detail, and nothing links them to a
     * separate store record.
     */
    private String storeId;

    private String storeLogo;

    private String storeName;

    public String getProductAlbumPics() {
        return productAlbumPics;
    }

    public String getProductAttributes() {
        return this.productAttributes;
    }

    public String getProductDes() {
        return this.productDes;
    }

    public String getProductId() {
        return this.productId;
    }

    public String getProductName() {
        return this.productName;
    }

    public String getProductPic() {
        return this.productPic;
    }

    public List<SkuDetailItem> getSkuStockDoList() {
        return skuStockDoList;
    }

    public String getStoreId() {
        return this.storeId;
    }

    public String getStoreLogo() {
        return this.storeLogo;
    }

    public String getStoreName() {
        return this.storeName;
    }

    public void setProductAlbumPics(String productAlbumPics) {
        this.productAlbumPics = productAlbumPics;
    }

    public void setProductAttributes(String productAttributes) {
        this.productAttributes = productAttributes;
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

    public void setSkuStockDoList(List<SkuDetailItem> skuStockDoList) {
        this.skuStockDoList = skuStockDoList;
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
