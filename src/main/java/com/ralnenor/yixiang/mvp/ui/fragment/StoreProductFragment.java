/*
 * Shows one store's products as a linked two-pane list, with categories on the left and product
 * rows on the right, plus pull-to-refresh, a cart-total label and an add-to-cart flow. initView
 * requests the product list, and the presenter hands grouped items to showGroupedItems, which
 * passes them with fresh primary and secondary adapters to the linkage view. The cart total is
 * event-driven: the fragment posts "askCartAmount", and onEventBus updates the label when a
 * "refreshCartAmount" event carries a BigDecimal. Adding to cart goes through a login check, a
 * spec dialog built from the row's product data, and then the presenter's addCard.
 */
package com.ralnenor.yixiang.mvp.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.kunminx.linkage.LinkageRecyclerView;
import com.kunminx.linkage.adapter.viewholder.LinkagePrimaryViewHolder;
import com.kunminx.linkage.adapter.viewholder.LinkageSecondaryFooterViewHolder;
import com.kunminx.linkage.adapter.viewholder.LinkageSecondaryHeaderViewHolder;
import com.kunminx.linkage.adapter.viewholder.LinkageSecondaryViewHolder;
import com.kunminx.linkage.bean.BaseGroupedItem;
import com.ralnenor.yixiang.R;
import com.ralnenor.yixiang.model.ElemeGroupedItem;
import com.ralnenor.yixiang.model.ProductDetailDto;
import com.ralnenor.yixiang.model.ShoppingCartDo;
import com.ralnenor.yixiang.model.SkuDetailItem;
import com.ralnenor.yixiang.model.StoreProductSort;
import com.ralnenor.yixiang.mvp.presenter.StoreProductPresenter;
import com.ralnenor.yixiang.mvp.ui.activity.LoginActivity;
import com.ralnenor.yixiang.mvp.ui.activity.ProductDetailActivity;
import com.ralnenor.yixiang.mvp.ui.activity.ShoppingCartActivity;
import com.ralnenor.yixiang.widget.NiceImageView;

import app.presenter.view.StoreProductSortView;
import app.dialog.ProductSpecDialog;
import app.media.OssConfig;
import app.session.UserSession;
import app.util.DoubleClickChecker;
import app.util2.DisplayUtils;
import app.util2.EventBusHelper;
import app.util2.ToastUtils;
import app.event.BusEvent;

import java.math.BigDecimal;
import java.util.List;

import mvp.presenter.CreatePresenter;

import module.learn.common.mvpbase.view.AbstractFragment;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@CreatePresenter(value = StoreProductPresenter.class)
public class StoreProductFragment extends AbstractFragment<StoreProductSortView, StoreProductPresenter> implements StoreProductSortView {
    @BindView(R.id.tvCartTotalAmount)
    TextView tvCartTotalAmount;
    @BindView(R.id.rvList)
    LinkageRecyclerView rvList;
    @BindView(R.id.mSwipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;

    private String storeId;

    /**
     * The store id goes into the arguments bundle so it survives recreation; initView reads it
     * back under the same key.
     */
    public static StoreProductFragment newInstance(String storeId) {
        Bundle args = new Bundle();
        args.putString("storeId", storeId);
        StoreProductFragment fragment = new StoreProductFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_store_product;
    }

    @Override
    public boolean isEventBusEnabled() {
        return true;
    }

    @Override
    public void initView() {
        storeId = getArguments().getString("storeId");
        mSwipeRefreshLayout.setColorSchemeColors(Color.rgb(47, 223, 189));
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh repeats the initial request with the same "0" argument, so it reloads
                // rather than pages.
                getPresenter().getProductList(StoreProductFragment.this, storeId, "0");
            }
        });
        // The left column width is 30% of the screen width converted to dp. For example, if the
        // screen converts to 360dp, the column is 108dp wide.
        rvList.setPrimaryWidget(DisplayUtils.pxToDp(DisplayUtils.getScreenWidth()) * 0.3f);
        // The cart amount is requested only for a logged-in user; otherwise the label is left
        // unchanged.
        if (UserSession.isLoggedIn()) {
            EventBusHelper.postEvent(new BusEvent<>("askCartAmount"));
        }
        getPresenter().getProductList(this, storeId, "0");
    }

    @Override
    public void showSorts(List<StoreProductSort> productSorts) {
    }

    @Override
    public void hideProgress() {

    }

    @Override
    public void showError(String errMsg) {
        hideLoading();
        ToastUtils.showToast(getContext(), "添加成功");
        EventBusHelper.postEvent(new BusEvent<>("askCartAmount"));
    }

    public void onFinish() {

    }

    @Override
    public void showToast(String errMsg) {
        hideLoading();
        // Ignores the message text and only clears the loading indicator and the refresh spinner.
        mSwipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void showGroupedItems(List<ElemeGroupedItem> elemeGroupedItems) {
        mSwipeRefreshLayout.setRefreshing(false);
        // Every delivered list creates new adapter instances, which receive their context through
        // setContext.
        rvList.q(elemeGroupedItems, new ProductPrimaryAdapter(), new ProductSecondaryAdapter());
    }

    /**
     * Two ids are bound here; only the cart icon has behaviour, and the numeric id's case does
     * nothing.
     */
    @OnClick({2131231544, R.id.ivCart})
    public void onClickView(View view) {
        switch (view.getId()) {
            case R.id.ivCart:
                // A logged-out user is sent to login instead of the cart.
                if (!UserSession.isLoggedIn()) {
                    startActivity(new Intent(getContext(), LoginActivity.class));
                } else {
                    startActivity(new Intent(getContext(), ShoppingCartActivity.class));
                }
                break;
            case 2131231544:
                break;
        }
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(BusEvent data) {
        if ("publishProductSuccess".equals(data.getTag())
                || "updateProductSuccess".equals(data.getTag())) {
            // Publishing or updating a product re-requests the store's sorts for this store id.
            getPresenter().getProductSort(this, storeId);
        } else if ("refreshCartAmount".equals(data.getTag())) {
            // The event data is cast to BigDecimal. A positive amount such as 12.50 shows
            // "¥12.50", while zero or a negative amount clears and hides the label.
            BigDecimal amount = (BigDecimal) data.getData();
            if (amount.doubleValue() > 0) {
                tvCartTotalAmount.setText("¥" + amount.toString());
                tvCartTotalAmount.setVisibility(View.VISIBLE);
            } else {
                tvCartTotalAmount.setText("");
                tvCartTotalAmount.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Static because it needs nothing from the fragment; its only state is the context set through
     * setContext.
     */
    public static class ProductPrimaryAdapter implements h.j.a.a.a {
        private Context context;

        @Override
        public void setContext(Context context) {
            this.context = context;
        }

        @Override
        public int a() {
            return 2131231232;
        }

        @Override
        public int b() {
            return R.layout.layout_category_tab;
        }

        @Override
        public int c() {
            return R.id.tv;
        }

        @Override
        public void d(LinkagePrimaryViewHolder holder, View itemView, String data) {

        }

        /**
         * setContext must have run before this, since the colours are resolved through context.
         * The checked tab gets inverted colours and endless marquee scrolling, which a TextView
         * runs only while it has focus, so focus is switched on together with it. An unchecked tab
         * is ellipsized at the end and has no marquee repeats.
         */
        @Override
        public void e(LinkagePrimaryViewHolder holder, boolean checked, String content) {
            TextView primaryTv = ((TextView) holder.c);
            primaryTv.setText(content);
            primaryTv.setBackgroundColor(context.getResources()
                    .getColor(checked ? R.color.screen_background_light : R.color.white));
            primaryTv.setTextColor(ContextCompat.getColor(context, checked ? R.color.white : R.color.app_color));
            primaryTv.setEllipsize(checked ? TextUtils.TruncateAt.MARQUEE : TextUtils.TruncateAt.END);
            primaryTv.setFocusable(checked);
            primaryTv.setFocusableInTouchMode(checked);
            primaryTv.setMarqueeRepeatLimit(checked ? -1 : 0);
        }
    }

    /**
     * An inner, non-static class so its click handlers can reach the enclosing fragment's
     * getActivity, showLoading and getPresenter.
     */
    public class ProductSecondaryAdapter implements h.j.a.a.b<ElemeGroupedItem.ItemInfo> {
        private Context context;

        @Override
        public void setContext(Context context) {
            this.context = context;
        }

        @Override
        public int a() {
            return R.id.item_header;
        }

        @Override
        public int b() {
            return 0;
        }

        @Override
        public int f() {
            return 2;
        }

        @Override
        public int e() {
            return R.layout.item_secondary_info;
        }

        @Override
        public int h() {
            return R.layout.item_secondary_header;
        }

        @Override
        public int i() {
            return R.layout.item_footer;
        }

        @Override
        public void c(LinkageSecondaryHeaderViewHolder holder, BaseGroupedItem<ElemeGroupedItem.ItemInfo> item) {
            ((TextView) holder.getView(R.id.item_header)).setText(item.header);
        }

        /**
         * Only ElemeGroupedItem rows get full binding, with the price taken from the first SKU in
         * the list. Any other grouped item shows placeholder text and hides the cart button and
         * marker. Because the listeners are set on every bind, a recycled holder always acts on
         * the item it currently shows.
         */
        @Override
        public void d(LinkageSecondaryViewHolder holder, BaseGroupedItem<ElemeGroupedItem.ItemInfo> item) {
            if (item instanceof ElemeGroupedItem) {
                holder.getView(R.id.ivAddToCart).setVisibility(View.VISIBLE);
                holder.getView(R.id.tvRightMaker).setVisibility(View.VISIBLE);
                ((TextView) holder.getView(R.id.tvTitle)).setText(item.info.getProductName());
                ((TextView) holder.getView(R.id.tvSubTitle)).setText(item.info.getProductDes());
                ((TextView) holder.getView(R.id.tvPrice)).setText(item.info.getSkuStockDoList().get(0).getProductPrice().toString());
                // ossStyleSuffix is appended to the picture URL before Glide loads it into the
                // image view.
                Glide.with(context).load(item.info.getProductPic() + OssConfig.ossStyleSuffix).into(((NiceImageView) holder.getView(R.id.ivImage)));
                holder.getView(R.id.content).setOnClickListener(v->onProductClick(item, v));
                holder.getView(R.id.ivAddToCart).setOnClickListener(v->onAddToCartClick(item, v));
            } else {
                ((TextView) holder.getView(R.id.tvSubTitle)).setText("暂无数据");
                holder.getView(R.id.ivAddToCart).setVisibility(View.GONE);
                holder.getView(R.id.tvRightMaker).setVisibility(View.GONE);
            }
        }

        @Override
        public void g(LinkageSecondaryFooterViewHolder holder, BaseGroupedItem<ElemeGroupedItem.ItemInfo> item) {

        }

        private void onProductClick(BaseGroupedItem<ElemeGroupedItem.ItemInfo> item, View v) {
            ProductDetailActivity.startProductDetail(context, item.info.getProductId());
        }

        /**
         * Taps within 1000 ms on the same view are ignored, and a logged-out user is sent to
         * login. Otherwise the row's product fields are copied into a ProductDetailDto for the
         * spec dialog. The host activity must be an AppCompatActivity for the cast to succeed.
         */
        private void onAddToCartClick(BaseGroupedItem<ElemeGroupedItem.ItemInfo> item, View v) {
            if (!DoubleClickChecker.isFastDoubleClick(v, 1000)) {
                if (!UserSession.isLoggedIn()) {
                    context.startActivity(new Intent(context, LoginActivity.class));
                    return;
                }
                ProductDetailDto productDetail = new ProductDetailDto();
                productDetail.setProductId(item.info.getProductId());
                productDetail.setProductName(item.info.getProductName());
                productDetail.setProductPic(item.info.getProductPic());
                productDetail.setProductDes(item.info.getProductDes());
                productDetail.setProductAttributes(item.info.getProductAttributes());
                productDetail.setSkuStockDoList(item.info.getSkuStockDoList());
                ProductSpecDialog skuDialog = new ProductSpecDialog(productDetail, (AppCompatActivity) getActivity());
                skuDialog.setClickItemListener(new ProductSpecDialog.SkuSelectListener() {
                    @Override
                    public void onSkuSelected(SkuDetailItem skuItem) {
                        // A chosen SKU becomes a cart entry with quantity 1 for this product. The
                        // loading indicator shown here is hidden in showError or showToast.
                        if (!DoubleClickChecker.isFastDoubleClick(v, 1000)) {
                            ShoppingCartDo done = new ShoppingCartDo();
                            done.setProductSkuId(skuItem.getId());
                            done.setProductId(item.info.getProductId());
                            done.setProductQuantity(1);
                            showLoading();
                            getPresenter().addCard(StoreProductFragment.this, done);
                        }
                    }
                });
                skuDialog.show();
                skuDialog.setConfirmText("加入购物车");
            }
        }
    }
}
