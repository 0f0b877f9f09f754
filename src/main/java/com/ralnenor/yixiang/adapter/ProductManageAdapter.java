/*
 * Lists a store's products for management. Each row shows the name, description, stock, price, a
 * shelf-toggle button label and a rounded thumbnail.
 */
package com.ralnenor.yixiang.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ralnenor.yixiang.R;
import com.ralnenor.yixiang.model.StoreProductDto;
import com.ralnenor.yixiang.widget.NiceImageView;

import app.media.OssConfig;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import app.util2.DisplayUtils;

public class ProductManageAdapter extends BaseQuickAdapter<StoreProductDto, BaseViewHolder>
        implements LoadMoreModule {
    public ProductManageAdapter() {
        super(R.layout.item_product_manage_main, null);
    }

    @Override
    public void convert(BaseViewHolder helper, StoreProductDto item) {
        helper.setText(R.id.tv_product_name, item.getProductName());
        helper.setText(R.id.tv_product_des, item.getProductDes());
        // Stock and price come from the first SKU only, so each product needs at least one SKU
        // entry. Stock is followed by 件 and price gets a ¥ and space prefix.
        helper.setText(R.id.tv_product_stock, item.getSkuStockDoList().get(0).getProductStock() + "件");
        helper.setText(R.id.tv_product_price, "¥ " + item.getSkuStockDoList().get(0).getProductPrice());
        // Status 0 labels the button 下架, and any other status labels it 重新上架.
        if (item.getProductStatus() == 0) {
            helper.setText(R.id.tv_product_status_btn, "下架");
        } else {
            helper.setText(R.id.tv_product_status_btn, "重新上架");
        }

        // A new 5 dp rounded-corner transform, converted to pixels, is built on every bind. Failed
        // loads show the placeholder.
        Glide.with(getContext())
                .load(item.getProductPic() + OssConfig.ossStyleSuffix)
                .apply(RequestOptions.bitmapTransform(new RoundedCorners(DisplayUtils.dpToPxRounded(5.0F))).error(R.drawable.placeholder))
                .into((NiceImageView) helper.getView(R.id.iv_product_thumbnail));

    }
}
