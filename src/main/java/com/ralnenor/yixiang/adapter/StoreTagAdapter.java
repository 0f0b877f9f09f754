/*
 * Shows selectable tag chips where exactly one position is highlighted. The selection is held as a
 * position in the adapter, not as a flag on the items. convert compares each row's layout position
 * with that stored index to pick the selected or unselected background and text colour.
 */
package com.ralnenor.yixiang.adapter;

import android.graphics.Color;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ralnenor.yixiang.R;
import com.ralnenor.yixiang.model.SysDictItemDo;

public class StoreTagAdapter extends BaseQuickAdapter<SysDictItemDo, BaseViewHolder> {
    /**
     * Starting at 0 means the first chip appears selected before any call to setSelectedPosition.
     */
    public int selectedPosition = 0;

    public StoreTagAdapter() {
        super(R.layout.store_tag_item, null);
    }

    @Override
    public void convert(BaseViewHolder holder, SysDictItemDo item) {
        holder.setText(R.id.store_tag_item_text, item.getItemText());
        if(selectedPosition == holder.getLayoutPosition()){
            holder.setBackgroundResource(R.id.store_tag_item_text, R.drawable.store_type_item_selected_background);
            holder.setTextColor(R.id.store_tag_item_text, Color.parseColor("#5185FF"));
        }else{
            holder.setBackgroundResource(R.id.store_tag_item_text, R.drawable.store_type_item_unselected_background);
            holder.setTextColor(R.id.store_tag_item_text, Color.parseColor("#1A1A1A"));
        }
    }

    public void setSelectedPosition(int position){
        selectedPosition = position;
        // Every row is rebound so that the old chip loses its highlight and the new one gains it.
        notifyDataSetChanged();
    }
}
