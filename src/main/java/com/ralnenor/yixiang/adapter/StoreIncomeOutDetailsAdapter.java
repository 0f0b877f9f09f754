/*
 * Lists a store's income and expense entries, with paging, showing each entry's description, time
 * and signed amount.
 */
package com.ralnenor.yixiang.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ralnenor.yixiang.model.StoreIncomeExpenditureDetailsDo;

public class StoreIncomeOutDetailsAdapter extends BaseQuickAdapter<StoreIncomeExpenditureDetailsDo, BaseViewHolder> implements LoadMoreModule {

    public StoreIncomeOutDetailsAdapter() {
        super(2131427583, null);
    }

    @Override
    public void convert(BaseViewHolder helper, StoreIncomeExpenditureDetailsDo item) {
        helper.setText(2131231964, item.getDes());
        helper.setText(2131231791, item.getCreateTime());
       // A flow type of 0 shows the amount with a leading minus sign, e.g. 20 becomes "-20", and
       // type 1 shows a leading plus sign. Each sign uses its own text color. Any other flow type
       // leaves the amount view as last bound.
       if (item.getFlowType()==0){
           helper.setText(2131231751, "-"+item.getAmount());
           helper.setTextColorRes(2131231751,2131034153);
       }else if (item.getFlowType()==1){
           helper.setText(2131231751, "+"+item.getAmount());
           helper.setTextColorRes(2131231751,2131034249);
       }
    }
}
