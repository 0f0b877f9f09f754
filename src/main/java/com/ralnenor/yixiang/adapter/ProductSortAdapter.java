/*
 * Shows product sort categories as a plain list, each row binding only the category's sortName
 * into one title view. The list starts empty and is filled after construction.
 */
package com.ralnenor.yixiang.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ralnenor.yixiang.R;
import com.ralnenor.yixiang.model.StoreProductSort;

public class ProductSortAdapter extends BaseQuickAdapter<StoreProductSort, BaseViewHolder> {
    public ProductSortAdapter() {
        super(R.layout.item_product_sort_main, null);
    }

    @Override
    public void convert(BaseViewHolder helper, StoreProductSort item) {
        helper.setText(R.id.tv_sort_title, item.getSortName());
    }

}
