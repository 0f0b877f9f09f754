/*
 * Shows return reasons as rows whose checkbox mirrors each reason's checked flag; selectReason
 * keeps the choice to a single reason.
 */
package com.ralnenor.yixiang.adapter;

import android.widget.CheckBox;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ralnenor.yixiang.R;
import com.ralnenor.yixiang.model.OrderStatusBean;

public class ReturnOrderReasonAdapter extends BaseQuickAdapter<OrderStatusBean,BaseViewHolder> implements LoadMoreModule {


    public ReturnOrderReasonAdapter() {
        super(R.layout.item_return_order_reason,null);
    }

    @Override
    public void convert(BaseViewHolder holder, OrderStatusBean rora) {
        holder.setText(R.id.tv_name,rora.getTypeName());
        // Setting the checkbox in both branches stops a recycled row from keeping another reason's
        // tick.
        if(rora.isChecked()){
            ((CheckBox)holder.getView(R.id.cb)).setChecked(true);
        }else {
            ((CheckBox)holder.getView(R.id.cb)).setChecked(false);
        }
    }

    /**
     * Clears every flag, then checks the reason at position, so exactly one reason is checked
     * afterwards. All rows are then rebound so their checkboxes follow the flags.
     */
    public void selectReason(int position){
        for(int i=0;i<getData().size();i++){
            getData().get(i).setChecked(false);
        }
        getData().get(position).setChecked(true);
        notifyDataSetChanged();
    }
}
