/*
 * Shows a store's products in a paged list, with name, description, a price and a rounded-corner
 * picture per row. The price shown is taken from the first SKU entry of each product.
 */
package com.ralnenor.yixiang.adapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ralnenor.yixiang.R;
import com.ralnenor.yixiang.model.StoreProductDto;
import com.ralnenor.yixiang.widget.NiceImageView;

import app.util2.DisplayUtils;
import app.media.OssConfig;

public class StoreProductAdapter extends BaseQuickAdapter<StoreProductDto, BaseViewHolder>
        implements LoadMoreModule {

    public StoreProductAdapter(){
        super(R.layout.store_product_item, null);
    }

    @Override
    public void convert(BaseViewHolder helper, StoreProductDto item) {
        helper.setText(R.id.txt_orderitem_name, item.getProductName());
        helper.setText(R.id.txt_orderitem_skuinfo, item.getProductDes());
        // The product must have at least one SKU with a price. Only the first SKU's price is
        // shown, whatever the other SKUs cost.
        helper.setText(R.id.productprice_text, item.getSkuStockDoList().get(0).getProductPrice().toString());

        // A 5 dp corner radius is converted to whole pixels before the transform is built. If the
        // image fails to load, the primary colour is shown in its place.
        RequestOptions requestOptions = RequestOptions
                .bitmapTransform(new RoundedCorners(DisplayUtils.dpToPxRounded(5)))
                .error(R.color.colorPrimary);

        Glide
                .with(getContext())
                .load(item.getProductPic() + OssConfig.ossStyleSuffix)
                .apply(requestOptions)
                .into((NiceImageView) helper.getView(R.id.img_orderitem_image));
    }

}
