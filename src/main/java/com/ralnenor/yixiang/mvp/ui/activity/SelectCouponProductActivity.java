/*
 * Shows a store's products in a two-column list, with a narrow primary column of names beside the
 * product rows, and returns the products the user ticks. initView reads storeId and asks the
 * presenter to load the products for it. showGroupedItems, the GroupedItemView callback, clears
 * every tick and installs the two binders below. Each product row's checkbox writes straight into
 * its item's info. The confirm button later reads those flags back through getSelectedProducts to
 * build the "products" result.
 */
package com.ralnenor.yixiang.mvp.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.kunminx.linkage.LinkageRecyclerView;
import com.kunminx.linkage.adapter.viewholder.LinkagePrimaryViewHolder;
import com.kunminx.linkage.adapter.viewholder.LinkageSecondaryFooterViewHolder;
import com.kunminx.linkage.adapter.viewholder.LinkageSecondaryHeaderViewHolder;
import com.kunminx.linkage.adapter.viewholder.LinkageSecondaryViewHolder;
import com.kunminx.linkage.bean.BaseGroupedItem;
import com.ralnenor.yixiang.R;
import com.ralnenor.yixiang.model.ElemeGroupedItem;
import com.ralnenor.yixiang.model.ProductDetailDto;
import com.ralnenor.yixiang.mvp.presenter.SelectCouponProductPresenter;
import com.ralnenor.yixiang.widget.NiceImageView;

import app.media.OssConfig;
import app.presenter.view.GroupedItemView;
import app.util2.DisplayUtils;

import java.util.ArrayList;
import java.util.List;

import mvp.presenter.CreatePresenter;

import module.learn.common.mvpbase.view.AbstractMvpAppCompatActivity;

@CreatePresenter(SelectCouponProductPresenter.class)
public class SelectCouponProductActivity extends AbstractMvpAppCompatActivity<GroupedItemView, SelectCouponProductPresenter> implements GroupedItemView {

    @BindView(R.id.rv_list)
    public LinkageRecyclerView rvList;

    public String storeId;

    /**
     * Reused buffer that each getSelectedProducts call clears and refills, so a list handed out
     * earlier changes along with it.
     */
    public ArrayList<ProductDetailDto> selectedProducts = new ArrayList<>();

    public ArrayList<ProductDetailDto> getSelectedProducts() {
        // The adapter's items are cast to ElemeGroupedItem, the type showGroupedItems supplied,
        // and the last entry is removed before the scan.
        List<ElemeGroupedItem> list = (List) rvList.getSecondaryAdapter().e();
        list.remove(list.size() - 1);
        selectedProducts.clear();
        for (ElemeGroupedItem item : list) {
            // Headers and items without info carry no product, so only ticked product rows are
            // collected.
            if (!item.isHeader && item.info != null) {
                if (item.info.getChecked()) {
                    // A fresh ProductDetailDto is made for each ticked product; the checked flag
                    // is not copied into it.
                    ProductDetailDto productDetailDto = new ProductDetailDto();
                    productDetailDto.setProductId(item.info.getProductId());
                    productDetailDto.setProductName(item.info.getProductName());
                    productDetailDto.setProductPic(item.info.getProductPic());
                    productDetailDto.setProductDes(item.info.getProductDes());
                    productDetailDto.setSkuStockDoList(item.info.getSkuStockDoList());
                    selectedProducts.add(productDetailDto);
                }
            }
        }
        return selectedProducts;
    }

    @Override
    public void showGroupedItems(List<ElemeGroupedItem> items) {
        // Every product starts unticked whatever the loaded data said, so a fresh load never
        // preselects anything; headers are skipped.
        for (ElemeGroupedItem item : items) {
            if (!item.isHeader) {
                item.info.setChecked(false);
            }
        }
        rvList.q(items,
                new PrimaryItemBinder(),
                new SecondaryItemBinder());
    }

    @Override
    public void initView() {
        storeId = getIntent().getStringExtra("storeId");
        setTitle2("选择主营商品");
        // The primary column width is 30% of the screen width after DisplayUtils.pxToDp; if that
        // yields 360, the value passed is 108.
        rvList.setPrimaryWidget(DisplayUtils.pxToDp(DisplayUtils.getScreenWidth()) * 0.3f);
        getMvpPresenter().getProductList(this, storeId);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_select_coupon_product;
    }

    @OnClick(R.id.confirm_button)
    public void onClickView(View view) {
        // With nothing ticked the screen stays open, so a caller only ever receives a non-empty
        // products list.
        ArrayList<ProductDetailDto> list = getSelectedProducts();
        if (list.size() == 0) {
            showToast("选择不能为空");
            return;
        }
        Intent intent = new Intent();
        intent.putExtra("products", list);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onComplete() {

    }

    @Override
    public void onError(String message) {

    }

    /**
     * Draws the product side of the list. Header rows show the group name, and product rows show
     * name, description, price and picture, plus a checkbox tied to info's checked flag.
     */
    public class SecondaryItemBinder implements h.j.a.a.b<ElemeGroupedItem.ItemInfo> {
        @Override
        public int h() {
            return R.layout.layout_item_secondary_header;
        }

        @Override
        public int i() {
            return 0;
        }

        @Override
        public void g(LinkageSecondaryFooterViewHolder holder, BaseGroupedItem<ElemeGroupedItem.ItemInfo> item) {

        }

        @Override
        public int e() {
            return R.layout.confirmation_order_item;
        }

        @Override
        public int f() {
            return 2;
        }


        @Override
        public int a() {
            return R.id.header;
        }

        @Override
        public void c(LinkageSecondaryHeaderViewHolder holder, BaseGroupedItem<ElemeGroupedItem.ItemInfo> item) {
            ((TextView) holder.getView(R.id.header)).setText(item.header);
        }


        @Override
        public int b() {
            return 0;
        }


        /**
         * Expects every product to have at least one SKU, because the price shown is the first
         * SKU's; the picture URL gets OssConfig.ossStyleSuffix appended.
         */
        @Override
        public void d(LinkageSecondaryViewHolder holder, BaseGroupedItem<ElemeGroupedItem.ItemInfo> item) {

            ((TextView) holder.getView(R.id.tv_product_name)).setText(item.info.getProductName());
            ((TextView) holder.getView(R.id.tv_product_des)).setText(item.info.getProductDes());
            ((TextView) holder.getView(R.id.tv_price)).setText(item.info.getSkuStockDoList().get(0).getProductPrice().toString());

            com.bumptech.glide.Glide.with(context)
                    .load(item.info.getProductPic() + OssConfig.ossStyleSuffix)
                    .into((NiceImageView) holder.getView(R.id.imageView3));

            // Tapping the row's content area opens the detail page for that product id, separately
            // from ticking the checkbox.
            holder.getView(com.umeng.umcrash.R.id.content).setOnClickListener(v -> onItemClick(item, v));

            CheckBox checkBox = (CheckBox) holder.getView(R.id.checkbox);
            // Holders are reused for other products, so the old listener is detached first;
            // otherwise setChecked here would fire the previous item's listener and overwrite that
            // item's flag.
            checkBox.setOnCheckedChangeListener(null);
            if (item.info.getChecked()) {
                checkBox.setChecked(true);
            } else {
                checkBox.setChecked(false);
            }
            // From here on, ticking or unticking writes into this item's info, which
            // getSelectedProducts reads later.
            checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {

                    if (b) {
                        item.info.setChecked(true);
                    } else {
                        item.info.setChecked(false);
                    }
                }
            });

        }

        /**
         * Filled only by setContext and used by Glide and onItemClick, so it must be set before
         * rows are bound or tapped.
         */
        private Context context;

        @Override
        public void setContext(Context context) {
            this.context = context;
        }

        private void onItemClick(BaseGroupedItem item, View view) {
            ProductDetailActivity.startProductDetail(context, ((ElemeGroupedItem.ItemInfo) item.info).getProductId());
        }


    }


    /**
     * Draws the primary column. The selected name gets the primary colour, white text and an
     * endlessly repeating marquee. The others get a white background, text_color and an end
     * ellipsis.
     */
    public static class PrimaryItemBinder implements h.j.a.a.a {
        @Override
        public int b() {
            return R.layout.layout_item_primary;
        }

        @Override
        public int c() {
            return R.id.tv;
        }

        @Override
        public void e(LinkagePrimaryViewHolder holder, boolean selected, String item) {
            TextView textView = (TextView) holder.c;

            textView.setText(item);
            textView.setBackgroundColor(context.getResources().getColor(selected ? R.color.colorPrimary : com.lljjcoder.style.citypickerview.R.color.white));
            textView.setTextColor(ContextCompat.getColor(context, selected ? com.lljjcoder.style.citypickerview.R.color.white : R.color.text_color));
            //实现选中跑马灯效果
            textView.setEllipsize(selected ? TextUtils.TruncateAt.MARQUEE : TextUtils.TruncateAt.END);
            // A marquee only scrolls in a focused TextView, so focus is granted to the selected
            // entry alone.
            textView.setFocusable(selected);
            textView.setFocusableInTouchMode(selected);
            textView.setMarqueeRepeatLimit(selected ? -1 : 0);

        }


        @Override
        public void d(LinkagePrimaryViewHolder holder, View itemView, String item) {

        }

        @Override
        public int a() {
            return R.id.container;
        }

        /**
         * Read by e when colouring text, so setContext must run before any primary row is bound.
         */
        private Context context;

        @Override
        public void setContext(Context context) {

            this.context = context;
        }
    }
}
