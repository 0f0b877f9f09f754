/*
 * Binds each WordOfMonthDto to an item_evaluation row. It loads the avatar and product picture
 * with Glide and fills the nickname, comment, product name, description and price text. The
 * adapter starts with no data, and LoadMoreModule adds the base adapter's paging support.
 */
package com.ralnenor.yixiang.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ralnenor.yixiang.R;
import com.ralnenor.yixiang.model.WordOfMonthDto;
import com.ralnenor.yixiang.widget.NiceImageView;

import com.bumptech.glide.Glide;

public class EvaluationAdapter extends BaseQuickAdapter<WordOfMonthDto, BaseViewHolder> implements LoadMoreModule {
    public EvaluationAdapter() {
        super(R.layout.item_evaluation, null);
    }

    @Override
    public void convert(BaseViewHolder helper, WordOfMonthDto item) {
        Glide.with(getContext()).load(item.getAvatar()).into((NiceImageView) helper.getView(R.id.avatarView));
        Glide.with(getContext()).load(item.getProductMainPic()).into((ImageView) helper.getView(R.id.productImgView));
        helper.setText(R.id.txtNickName, item.getNickName());
        helper.setText(R.id.txtComment,item.getContent());
        helper.setText(R.id.txtProductName,item.getProductName());
        helper.setText(R.id.txtProductSubTille,item.getProductDes());
        // getProductPrice must not be null, since toString is called on it before the "¥ " prefix
        // is added.
        helper.setText(R.id.txtProductPrice,"¥ "+item.getProductPrice().toString());
    }
}
