/*
 * Grouped list entry built on BaseGroupedItem. Each instance is either a header row or a product
 * row. Header rows are made from a flag and a header string; product rows wrap an ItemInfo.
 * ItemInfo carries the product's data: pictures, attributes, category, status code, publisher,
 * store, and its SKU list. It also holds a selection flag that starts unchecked.
 */
package com.ralnenor.yixiang.model;

import com.kunminx.linkage.bean.BaseGroupedItem;

import java.io.Serializable;
import java.util.List;

/**
 * 分组的bean
 */

public class ElemeGroupedItem extends BaseGroupedItem<ElemeGroupedItem.ItemInfo> implements Serializable {


    /**
     * Header-row constructor. isHeader and the header text go straight to the parent, and no
     * ItemInfo is attached here.
     */
    public ElemeGroupedItem(boolean isHeader, String header) {
        super(isHeader, header);
    }

    /**
     * Item-row constructor. It wraps a prepared ItemInfo whose product fields should already be
     * set, because they are read from that same object later.
     */
    public ElemeGroupedItem(ItemInfo info) {
        super(info);
    }

    /**
     * Static nested class, so it can be created on its own. The header and info strings are passed
     * up to the parent ItemInfo.
     */
    public static class ItemInfo extends BaseGroupedItem.ItemInfo implements Serializable {

        /**
         * Starts as Boolean.FALSE rather than null. getChecked therefore returns false until
         * setChecked is called, unless a later setChecked(null) replaces it.
         */
        private Boolean isChecked = false;  // 是否选中

        private String  productAlbumPics;// 产品图片
        private String  productAttributes;// 销售属性
        private String  productDes;// 产品描述
        private String  productId;// 产品id
        private String  productName;// 产品名称
        private String  productPic;// 产品封面图
        private Long    productSortId;// 产品分类id
        private String  productSortName;// 产品分类名
        /**
         * Boxed code with five documented values, 0 to 4. Nothing here rejects values outside that
         * range, and null means unset.
         */
        private Integer productStatus;// 产品状态 0：待审核，1：待发布，2：待上架，3：已上架，4：已下架
        private Long    publisherUid;// 发布人uid
        private List<SkuDetailItem> skuStockDoList;// sku列表
        private Long    storeId;// 店铺id

        /**
         * Only header and info are passed to the parent. Every product field stays null, and
         * isChecked stays false, until its setter runs.
         */
        public ItemInfo(String header, String info) {
            super(header, info);
        }

        public Boolean getChecked() {
            return isChecked;
        }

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

        public Long getProductSortId() {
            return productSortId;
        }

        public String getProductSortName() {
            return productSortName;
        }

        public Integer getProductStatus() {
            return productStatus;
        }

        public Long getPublisherUid() {
            return publisherUid;
        }

        /**
         * Returns the stored list reference itself. Changes made through it are seen by everything
         * holding this ItemInfo, and it is null until setSkuStockDoList is called.
         */
        public List<SkuDetailItem> getSkuStockDoList() {
            return skuStockDoList;
        }

        public Long getStoreId() {
            return storeId;
        }

        public void setChecked(Boolean checked) {
            isChecked = checked;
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

        public void setProductSortId(Long productSortId) {
            this.productSortId = productSortId;
        }

        public void setProductSortName(String productSortName) {
            this.productSortName = productSortName;
        }

        public void setProductStatus(Integer productStatus) {
            this.productStatus = productStatus;
        }

        public void setPublisherUid(Long publisherUid) {
            this.publisherUid = publisherUid;
        }

        public void setSkuStockDoList(List<SkuDetailItem> skuStockDoList) {
            this.skuStockDoList = skuStockDoList;
        }

        public void setStoreId(Long storeId) {
            this.storeId = storeId;
        }
    }
}
