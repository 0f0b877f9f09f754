package com.ralnenor.yixiang.model;

import com.ralnenor.yixiang.model.members.StoreOrEmployee;

import java.util.List;

/**
 * A store of the user with its members, grouped under a title.
 */
public class StoreDo {
    /**
     * "1" for a store with a business licence.
     */
    private String merchantType;
    private String title;
    private List<StoreOrEmployee> members;

    public List<StoreOrEmployee> getMembers() {
        return members;
    }

    public String getMerchantType() {
        return merchantType;
    }

    public String getTitle() {
        return title;
    }
}
