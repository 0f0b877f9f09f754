/*
 * Binds each saved delivery address to a row: the name, the phone, the province, city and detail
 * joined with single spaces, and a default marker.
 */
package com.ralnenor.yixiang.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ralnenor.yixiang.R;
import com.ralnenor.yixiang.model.members.ReceiveAddressDo;

public class ReceiveAddressAdapter extends BaseQuickAdapter<ReceiveAddressDo, BaseViewHolder> implements LoadMoreModule {

    public ReceiveAddressAdapter() {
        super(R.layout.item_address,null);
    }

    @Override
    public void convert(BaseViewHolder holder, ReceiveAddressDo rad) {
        holder.setText(R.id.tv_name,rad.getName());
        holder.setText(R.id.tv_user_phone,rad.getPhoneNumber());
        holder.setText(R.id.tv_region,rad.getProvince()+" "+rad.getCity()+" "+rad.getDetailAddress());
        // The marker shows only when defaultStatus equals 1. The explicit hide in the other branch
        // stops a recycled row from keeping an earlier address's marker.
        if(rad.getDefaultStatus()==1){
            holder.setVisible(R.id.iv_default,true);
        }else {
            holder.setVisible(R.id.iv_default,false);
        }
    }
}
