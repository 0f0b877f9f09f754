/*
 * Chat list adapter with two row types, received text (type 1) and sent text (type 2), each mapped
 * to its own layout.
 */
package com.ralnenor.yixiang.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ralnenor.yixiang.R;
import com.ralnenor.yixiang.model.DealMultipleItem;

public class DealChatAdapter extends BaseMultiItemQuickAdapter<DealMultipleItem, BaseViewHolder> {

    public DealChatAdapter() {
        // Starts with no data. Each item picks its layout through the type numbers registered
        // below.
        super(null);
        addItemType(1, R.layout.item_chat_rec_text);
        addItemType(2, R.layout.item_chat_send_text);

    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, DealMultipleItem item) {
        helper.getItemViewType();
    }

}
