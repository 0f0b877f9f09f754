/*
 * Lists products, each with a checkbox, for picking which products a coupon applies to. The
 * selection is stored in each Product's selected flag and written directly as the user toggles, so
 * a caller reads the choice back from the adapter's data. Price, name, description and picture are
 * bound on each bind.
 */
package com.ralnenor.yixiang.adapter;

import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ralnenor.yixiang.R;

import app.media.OssConfig;
import app.product.Product;

import java.util.ArrayList;

public class SelectCouponProductAdapter extends BaseQuickAdapter<Product, BaseViewHolder> implements LoadMoreModule {

    public SelectCouponProductAdapter() {
        super(R.layout.item_select_coupon_product,null);
        new ArrayList<>();
    }

    @Override
    public void convert(BaseViewHolder holder, Product product) {
        holder.setText(R.id.tv_product_name,product.getProductName());
        holder.setText(R.id.tv_product_desc,product.getProductDes());
        holder.setText(R.id.tv_product_price,String.valueOf(product.getProductPrice()));
        // The recycled checkbox shows this product's selection, set before the listener so that it
        // changes no product.
        ((CheckBox)holder.getView(R.id.cb_product)).setOnCheckedChangeListener(null);
        ((CheckBox)holder.getView(R.id.cb_product)).setChecked(product.isSelected());
        ((CheckBox)holder.getView(R.id.cb_product)).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The item is looked up by the holder's layout position at the moment of the
                // toggle, not by the product captured at bind time, so the flag lands on whichever
                // product the row currently shows.
                if(isChecked){
                    getItem(holder.getLayoutPosition()).setSelected(true);
                }else {
                    getItem(holder.getLayoutPosition()).setSelected(false);
                }
            }
        });
        // The picture URL is the product's image path with OssConfig.ossStyleSuffix appended,
        // loaded through Glide.
        com.bumptech.glide.Glide.with(getContext()).load(product.getProductPic()+OssConfig.ossStyleSuffix).into((ImageView)holder.getView(R.id.iv_product_pic));
    }


}
