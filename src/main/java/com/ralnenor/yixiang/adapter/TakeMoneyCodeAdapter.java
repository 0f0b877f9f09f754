/*
 * Lists saved payment-receiving codes in a paged list, showing the holder's real name and a label
 * for the code type.
 */
package com.ralnenor.yixiang.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ralnenor.yixiang.R;
import com.ralnenor.yixiang.model.TakeMoneyCodeDo;

public class TakeMoneyCodeAdapter extends BaseQuickAdapter<TakeMoneyCodeDo, BaseViewHolder> implements LoadMoreModule {

    public TakeMoneyCodeAdapter(){
        super(R.layout.take_money_code_item, null);
    }

    @Override
    public void convert(BaseViewHolder helper, TakeMoneyCodeDo item) {
        helper.setText(R.id.realname_text, item.getRealName());

        // Type 1 gets its own label. Type 0 and every other value share the same label, so an
        // unknown type is never left blank.
        if(item.getType() == 0){
            helper.setText(R.id.type_text, "微信收款码");
        }else if(item.getType() == 1){
            helper.setText(R.id.type_text, "支付宝收款码");
        }else{
            helper.setText(R.id.type_text, "微信收款码");
        }
    }
}
