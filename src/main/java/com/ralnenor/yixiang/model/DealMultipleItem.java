/*
 * List entry for a multi-type adapter. getItemType returns the type fixed at construction, and the
 * adapter uses that type to choose the row layout.
 */
package com.ralnenor.yixiang.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class DealMultipleItem implements MultiItemEntity {

    public static final int TITLE = 1;  // 标签
    public static final int DEAL_ITEM = 2; // 活动

    private DealChatItem dealChatItem;// 交易聊天内容
    private int itemType;

    /**
     * The type is stored exactly as given. It is not checked against TITLE or DEAL_ITEM, so any
     * int is accepted.
     */
    public DealMultipleItem(int itemType, DealChatItem dealChatItem) {
        this.itemType = itemType;
        this.dealChatItem = dealChatItem;
    }

    @Override
    public int getItemType() {
        return itemType;
    }
}
