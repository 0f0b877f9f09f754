package com.ralnenor.yixiang.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * A row of the old store list: item type 1 is a store, 2 a header whose dataType turns its arrow.
 */
public class StoreListItem implements MultiItemEntity {
    private int itemType;
    private int dataType;
    private StoreMainDto storeMainDto;

    public int getDataType() {
        return dataType;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public StoreMainDto getStoreMainDto() {
        return storeMainDto;
    }
}
