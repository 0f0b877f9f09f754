/*
 * Lists receive addresses for single selection. Each row shows the name, the phone number, and the
 * province, city and detail address joined by spaces, plus a default tag when defaultStatus is 1
 * and a check mark when the item is checked. selectItem keeps exactly one item checked.
 */
package com.ralnenor.yixiang.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ralnenor.yixiang.R;
import com.ralnenor.yixiang.model.members.ReceiveAddressDo;

public class ChatSelectReceiveAddressAdapter extends BaseQuickAdapter<ReceiveAddressDo, BaseViewHolder>
        implements LoadMoreModule {


    public ChatSelectReceiveAddressAdapter() {
        super(R.layout.item_select_receiver, null);
    }


    @Override
    public void convert(BaseViewHolder holder, ReceiveAddressDo info) {

        holder.setText(R.id.tv_name, info.getName());
        holder.setText(R.id.tv_phone, info.getPhoneNumber());
        holder.setText(R.id.tv_address,
                info.getProvince() + " " + info.getCity() + " " + info.getDetailAddress());
        // The default tag uses setVisible, so it keeps its space when hidden, while the check
        // button uses setGone and is removed from the layout.
        if (info.getDefaultStatus()==1) {
            holder.setVisible(R.id.tv_default, true);
        } else {
            holder.setVisible(R.id.tv_default, false);
        }

        if (info.isChecked()) {
            holder.setGone(R.id.btn_checked, false);
        } else {
            holder.setGone(R.id.btn_checked, true);
        }

    }

    /**
     * Marks only the item at position as checked, unchecks all others, redraws the list and
     * returns the selected item. For example, with 4 items and position 2, items 0, 1 and 3 are
     * unchecked. A position outside the range unchecks every item before getItem throws.
     */
    public ReceiveAddressDo selectItem(int position){

        for (int i = 0; i <getData().size() ; i++) {
            if(position == i){
                getItem(i).setChecked(true);
            }else {
                getItem(i).setChecked(false);
            }
        }
        // The whole list is rebound because any row may have changed its checked state.
        notifyDataSetChanged();

        return getItem(position);
    }


}
