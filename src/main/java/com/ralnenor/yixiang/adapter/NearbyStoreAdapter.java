/*
 * Lists nearby stores with their name and address, and marks at most one as chosen by showing a
 * radio indicator only on that row.
 */
package com.ralnenor.yixiang.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ralnenor.yixiang.R;
import com.ralnenor.yixiang.model.NearbyStoreDto;

public class NearbyStoreAdapter extends BaseQuickAdapter<NearbyStoreDto, BaseViewHolder>
        implements LoadMoreModule {
    public NearbyStoreAdapter() {
        super(R.layout.item_nearby_store_main, null);
    }

    /**
     * Marks pos as chosen, clears every other item, then redraws all rows. With 3 items and pos 1,
     * items 0 and 2 are cleared. A pos outside the list leaves nothing chosen.
     */
    public void selectItem(int pos) {
        for (int i = 0; i < getItemCount(); i++) {
            if (i == pos) {
                getItem(pos).setChoose(true);
            } else {
                getItem(i).setChoose(false);
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public void convert(BaseViewHolder helper, NearbyStoreDto item) {
        helper.setText(R.id.tv_store_name, item.getStoreName());
        helper.setText(R.id.tv_store_address, item.getStoreDetailAddress());

        if (item.isChoose()) {
            helper.setGone(R.id.radio_select, false);
        } else {
            helper.setGone(R.id.radio_select, true);
        }
    }
}
