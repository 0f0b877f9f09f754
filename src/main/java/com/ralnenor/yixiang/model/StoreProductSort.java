package com.ralnenor.yixiang.model;

import java.io.Serializable;

/**
 * A product category of one store. Passed back from the category screen as an intent extra.
 */
public class StoreProductSort implements Serializable {
    private static final long serialVersionUID = 1L;

    private String id;
    private String sortName;
    private String storeId;

    public String getId() {
        return id;
    }

    public String getSortName() {
        return sortName;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setSortName(String sortName) {
        this.sortName = sortName;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }
}
