package com.ralnenor.yixiang.model;

/**
 * A store row in lists and search results.
 */
public class StoreMainDto {
    private String storeId;
    private String storeName;
    private String storeLogo;
    /**
     * 0 to 5 pick a label; null shows none.
     */
    private Integer storeTag;

    public String getStoreId() {
        return storeId;
    }

    public String getStoreLogo() {
        return storeLogo;
    }

    public String getStoreName() {
        return storeName;
    }

    public Integer getStoreTag() {
        return storeTag;
    }
}
