/*
 * Request body pairing a store id with the list of user ids to invite. Both fields are public and
 * also have accessors, so either route reads or changes the same values.
 */
package com.ralnenor.yixiang.model;

import java.io.Serializable;
import java.util.List;

public class InviteFriendShoppingDto implements Serializable {
    public String       storeId;
    public List<String> uids;

    public String getStoreId() {
        return storeId;
    }

    public List<String> getUids() {
        return uids;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public void setUids(List<String> uids) {
        this.uids = uids;
    }
}
