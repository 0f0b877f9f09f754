/*
 * Shows store categories as icon-and-label cells with one highlighted entry. Unlike the tag
 * adapter, the selection is stored as a checked flag on each item. setCheckedPosition rewrites
 * those flags and rebinds the rows, and convert reads each item's flag to choose the colours.
 * Icons come from a fixed array indexed by the row's position.
 */
package com.ralnenor.yixiang.adapter;

import android.graphics.Color;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ralnenor.yixiang.R;
import com.ralnenor.yixiang.model.SysDictItemDo;

public class StoreTypeAdapter extends BaseQuickAdapter<SysDictItemDo, BaseViewHolder> {
    /**
     * There are nine icons, so the list may hold at most nine rows. A tenth row would index past
     * the end of the array in convert.
     */
    public int iconResIds[] = new int[]{R.mipmap.tab_icon_1, R.mipmap.tab_icon_2, R.mipmap.tab_icon_3,
            R.mipmap.tab_icon_4, R.mipmap.tab_icon_5, R.mipmap.tab_icon_6, R.mipmap.tab_icon_7,
            R.mipmap.tab_icon_8, R.mipmap.tab_icon_9};

    public StoreTypeAdapter() {
        super(R.layout.store_type_item, null);
    }

    @Override
    public void convert(BaseViewHolder holder, SysDictItemDo item) {
        holder.setText(R.id.store_type_item_text, item.getItemText());
        holder.setImageResource(R.id.store_type_item_image, iconResIds[holder.getLayoutPosition()]);
        if(item.isChecked()){
            holder.setTextColor(R.id.store_type_item_text, Color.parseColor("#5185FF"));
            holder.setBackgroundResource(R.id.item_container, R.color.colorBackground);
        }else{
            holder.setTextColor(R.id.store_type_item_text, Color.parseColor("#666666"));
            // The white colour is taken from the city-picker library's resources, not from this
            // app's own resources.
            holder.setBackgroundResource(R.id.item_container, com.lljjcoder.style.citypickerview.R.color.white);
        }
    }

    /**
     * Every item is visited, so at most one stays checked afterwards. A position outside 0 to
     * size-1 leaves none checked.
     */
    public void setCheckedPosition(int position){
        for(int i=0; i<getData().size(); i++){
            if(position == i)
                getItem(i).setChecked(true);
            else
                getItem(i).setChecked(false);
        }

        notifyDataSetChanged();
    }
}
