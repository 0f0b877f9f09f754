/*
 * Pairs a title with one StoreOrEmployee and a parent flag. The constructor sets all three, and
 * setters can change them afterwards.
 */
package com.ralnenor.yixiang.model.members;

import java.io.Serializable;

public class StoreData implements Serializable {
    private String title;
    private StoreOrEmployee storeOrEmployee;
    /**
     * Its accessors are isParent and setParent, so bean tools name the property parent. It is a
     * primitive boolean, so it is never null.
     */
    private boolean isParent;

    public StoreData(String title, StoreOrEmployee storeOrEmployee,boolean isParent) {
        this.title = title;
        this.storeOrEmployee = storeOrEmployee;
        this.isParent = isParent;
    }

    public StoreOrEmployee getStoreOrEmployee() {
        return storeOrEmployee;
    }

    public String getTitle() {
        return title;
    }

    public boolean isParent() {
        return isParent;
    }

    public void setParent(boolean parent) {
        isParent = parent;
    }

    public void setStoreOrEmployee(StoreOrEmployee storeOrEmployee) {
        this.storeOrEmployee = storeOrEmployee;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
