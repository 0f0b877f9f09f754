/*
 * Binds store search results to rows: the store name, a tag label chosen from the numeric storeTag
 * code, and the store logo loaded through Glide.
 */
package com.ralnenor.yixiang.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ralnenor.yixiang.R;
import com.ralnenor.yixiang.model.StoreMainDto;

import com.bumptech.glide.request.RequestOptions;
import app.media.OssConfig;

public class SearchResultAdapter extends BaseQuickAdapter<StoreMainDto, BaseViewHolder> implements LoadMoreModule {

    public SearchResultAdapter() {
        super(R.layout.item_shop,null);
    }

    @Override
    public void convert(BaseViewHolder holder, StoreMainDto dto) {
        holder.setText(R.id.tv_shop_name,dto.getStoreName());
        // A null tag and any code outside 0–5 both set an empty label. This way a recycled row
        // never keeps an earlier store's tag. For example, tag 3 shows "开业大酬宾", while tag 9 shows
        // nothing.
        if(dto.getStoreTag()!=null){
            if(dto.getStoreTag()==0){
                holder.setText(R.id.tv_tag_name,"招聘中");
            }else if(dto.getStoreTag()==1){
                holder.setText(R.id.tv_tag_name,"新开业");
            }else if(dto.getStoreTag()==2){
                holder.setText(R.id.tv_tag_name,"活动中");
            }else if(dto.getStoreTag()==3){
                holder.setText(R.id.tv_tag_name,"开业大酬宾");
            }else if(dto.getStoreTag()==4){
                holder.setText(R.id.tv_tag_name,"冲量促销");
            }else if(dto.getStoreTag()==5){
                holder.setText(R.id.tv_tag_name,"地址已变更");
            }else {
                holder.setText(R.id.tv_tag_name,"");
            }
        }else {
            holder.setText(R.id.tv_tag_name,"");
        }
        // The URL is the logo path with OssConfig.ossStyleSuffix appended. If loading fails, the
        // image shows the bg_grey color instead.
        com.bumptech.glide.Glide.with(getContext()).load(dto.getStoreLogo()+ OssConfig.ossStyleSuffix)
                .apply(new RequestOptions().error(R.color.bg_grey)).into((ImageView) holder.getView(R.id.iv_shop_pic));
    }
}
