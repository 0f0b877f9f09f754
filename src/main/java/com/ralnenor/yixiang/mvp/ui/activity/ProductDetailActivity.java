/*
 * Shows one product: the id comes from the launching intent, and the presenter is asked for the
 * product detail, its coupons and, for a logged-in user, the cart total. The presenter answers
 * through the show methods, which fill the banner, text fields, coupon row and cart badge. One
 * click handler covers the cart, coupon, store, add-to-cart and buy-now views. The last two need
 * login and a loaded productDetail, and open a spec dialog. The picked SKU is then either posted
 * to the cart endpoint or sent to the presenter for confirm-order data, which showConfirmOrder
 * forwards. orderParam and proIds are built in initView and shared by buy-now and
 * showConfirmOrder.
 */
package com.ralnenor.yixiang.mvp.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.lljjcoder.style.citypickerview.R;
import com.ralnenor.yixiang.adapter.ProductBannerAdapter;
import com.ralnenor.yixiang.model.BaseBean;
import com.ralnenor.yixiang.model.OrderParam;
import com.ralnenor.yixiang.model.ProductDetailCouponDto;
import com.ralnenor.yixiang.model.ProductDetailDto;
import com.ralnenor.yixiang.model.ShoppingCartDo;
import com.ralnenor.yixiang.model.SkuDetailItem;
import com.ralnenor.yixiang.model.order.ConfirmOrderDto;
import com.ralnenor.yixiang.mvp.presenter.ProductDetailPresenter;
import com.ralnenor.yixiang.widget.NiceImageView;
import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;

import app.util.JsonUtils;
import app.session.UserSession;
import app.media.OssConfig;
import app.net.http.BaseResultCallback;
import app.presenter.view.ProductDetailView;
import app.util.DoubleClickChecker;
import app.dialog.CouponDialog;
import app.dialog.NoticeDialog;
import app.dialog.ProductSpecDialog;
import net.rentarex.NetworkManager;
import app.util2.EventBusHelper;
import app.event.BusEvent;
import mvp.presenter.CreatePresenter;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import module.learn.common.mvpbase.view.AbstractMvpAppCompatActivity;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@CreatePresenter(ProductDetailPresenter.class)
public class ProductDetailActivity extends AbstractMvpAppCompatActivity<ProductDetailView, ProductDetailPresenter> implements ProductDetailView {

    @BindView(R.id.banner)
    public Banner banner;
    @BindView(R.id.tv_product_name)
    public TextView tvProductName;
    @BindView(R.id.tv_product_des)
    public TextView tvProductDes;
    @BindView(R.id.tv_product_price)
    public TextView tvProductPrice;
    @BindView(R.id.tv_product_stock)
    public TextView tvProductStock;
    @BindView(R.id.iv_store_logo)
    public NiceImageView ivStoreLogo;
    @BindView(R.id.tv_store_name)
    public TextView tvStoreName;
    @BindView(R.id.rly_voucher)
    public RelativeLayout rlyVoucher;
    @BindView(R.id.tv_cart_total_amount)
    public TextView tvCartTotalAmount;
    @BindView(R.id.cly_cart)
    public ConstraintLayout clyCart;

    /**
     * productId stays null until initView reads it; skuId starts empty and changes only when a SKU
     * is picked in the buy-now dialog.
     */
    public String productId, skuId = "";
    /**
     * showProductDetail refills this same list in place instead of assigning a new one, then
     * notifies the adapter that initBanner built on it.
     */
    public List<String> imageUrls = new ArrayList<>();
    public ProductBannerAdapter bannerAdapter;
    public ProductDetailDto productDetail;
    /**
     * Set up in initView with the one-product id list, the starting skuId and order way 1; buy-now
     * overwrites its SKU before each confirm-order request.
     */
    public OrderParam orderParam = new OrderParam();
    /**
     * Holds just the current product id and is passed both inside orderParam and straight to the
     * confirm order screen.
     */
    public ArrayList<String> proIds = new ArrayList<>();
    public String storeId;
    public String storeName;
    /**
     * Last list delivered to showCoupons; null until then, and handed unchanged to CouponDialog.
     */
    public List<ProductDetailCouponDto> coupons;


    @Override
    public boolean hasBackButton() {
        return true;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_product_detail;
    }

    /**
     * The "productId" extra key must match the one initView reads back with getStringExtra.
     */
    public static void startProductDetail(Context context, String productId) {
        context.startActivity(new Intent(context, ProductDetailActivity.class).putExtra("productId", productId));
    }

    /**
     * The adapter starts on an empty list; pictures are added later by showProductDetail.
     */
    public void initBanner() {
        bannerAdapter = new ProductBannerAdapter(imageUrls);
        banner.setAdapter(bannerAdapter)
                .setIndicator(new CircleIndicator(this));
    }

    @Override
    public void initView() {
        setStatusBarColor(R.color.white);
        setTitleText("详情");
        productId = getIntent().getStringExtra("productId");
        // initBanner must have run before showProductDetail reaches
        // bannerAdapter.notifyDataSetChanged; here it runs right after the request is issued.
        getPresenter().getProductDetail(this, productId);
        initBanner();
        // proIds is filled only after productId is read, so orderParam carries the real id; order
        // way 1 matches the value showConfirmOrder passes on.
        proIds.add(productId);
        orderParam.setProIds(proIds);
        orderParam.setProductSkuId(skuId);
        orderParam.setOrderWay(1);
        getPresenter().getProductCoupons(this, productId);
        // Logged-out users get no cart total request, so the cart badge keeps its layout state.
        if (UserSession.isLoggedIn()) {
            getPresenter().getCartTotalAmount(this);
        }
    }

    @OnClick({R.id.cly_cart, R.id.rly_voucher, R.id.rly_store, R.id.add_to_cart, R.id.buy_now})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.cly_cart:
                // A logged-out user is sent to login and the click ends there; add-to-cart and
                // buy-now do the same.
                if (!UserSession.isLoggedIn()) {
                    startActivity(new Intent(this, LoginActivity.class));
                    return;
                }
                startActivity(new Intent(this, ShoppingCartActivity.class));
                break;
            case R.id.rly_voucher:
                // Picking a coupon opens a confirmation notice with its price; confirming closes
                // the notice and calls purchaseCoupon, which closes this coupon dialog only on
                // success.
                CouponDialog couponDialog = new CouponDialog(this, coupons);
                couponDialog.setListener(new CouponDialog.CouponBuyListener() {
                    @Override
                    public void onBuyCoupon(String couponId, Integer price) {
                        NoticeDialog noticeDialog = new NoticeDialog(ProductDetailActivity.this);
                        noticeDialog.setButtonText("确定");
                        noticeDialog.setTitle("确定购买此券，花费" + price + "个香币");
                        noticeDialog.setListener(new NoticeDialog.OnNoticeListener() {
                            @Override
                            public void onConfirm() {
                                noticeDialog.dismissDialog();
                                purchaseCoupon(couponId, couponDialog);
                            }
                        });
                        noticeDialog.setCancelableOnTouchOutside(true);
                        noticeDialog.show();
                    }
                });
                couponDialog.show();
                break;
            case R.id.rly_store:
                StoreDetailActivity.start(this, storeId,storeName);
                break;
            case R.id.add_to_cart:
                if (!UserSession.isLoggedIn()) {
                    startActivity(new Intent(this, LoginActivity.class));
                    return;
                }
                // productDetail is null until showProductDetail runs, so the click does nothing
                // before the detail has loaded.
                if (productDetail == null) {
                    return;
                }
                ProductSpecDialog specDialog1 = new ProductSpecDialog(productDetail, this);
                specDialog1.setClickItemListener(new ProductSpecDialog.SkuSelectListener() {
                    @Override
                    public void onSkuSelected(SkuDetailItem item) {
                        // Selections within 1000 ms of the last one on the clicked view are
                        // dropped, so one tap cannot add the product twice; the quantity is fixed
                        // at 1.
                        if (!DoubleClickChecker.isFastDoubleClick(view, 1000L)) {
                            ShoppingCartDo scd = new ShoppingCartDo();
                            scd.setProductSkuId(item.getId());
                            scd.setProductId(productId);
                            scd.setProductQuantity(1);
                            addToCart(scd);
                        }
                    }
                });
                specDialog1.show();
                specDialog1.setConfirmText("加入购物车");
                break;
            case R.id.buy_now:
                if (!UserSession.isLoggedIn()) {
                    startActivity(new Intent(this, LoginActivity.class));
                    return;
                }
                if (productDetail == null) {
                    return;
                }
                // A product with no attributes skips the spec dialog and orders with orderParam as
                // it stands, so its SKU is still whatever skuId held, empty at first.
                if (TextUtils.isEmpty(productDetail.getProductAttributes())) {
                    getPresenter().generateConfirmOrderInfo(this, orderParam);
                    return;
                }
                ProductSpecDialog specDialog2 = new ProductSpecDialog(productDetail, this);
                specDialog2.setClickItemListener(new ProductSpecDialog.SkuSelectListener() {
                    @Override
                    public void onSkuSelected(SkuDetailItem item) {
                        // Both are set because the request reads orderParam while showConfirmOrder
                        // later reads the skuId field.
                        orderParam.setProductSkuId(item.getId());
                        skuId = item.getId();
                        getPresenter().generateConfirmOrderInfo(ProductDetailActivity.this, orderParam);
                    }
                });
                specDialog2.show();
                specDialog2.setConfirmText("立即购买");
                break;
        }
    }

    @Override
    public boolean isEventBusEnabled() {
        return true;
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(BusEvent event) {
        // The event data is cast to BigDecimal. A positive amount such as 12.50 shows "¥12.50" and
        // makes the cart container visible; zero or less hides only the text, leaving the
        // container as it was.
        if ("refreshCartAmount".equals(event.getCode())) {
            BigDecimal amount = (BigDecimal) event.getData();
            if (amount.doubleValue() > 0) {
                tvCartTotalAmount.setText("¥" + amount.toString());
                tvCartTotalAmount.setVisibility(View.VISIBLE);
                clyCart.setVisibility(View.VISIBLE);
            } else {
                tvCartTotalAmount.setText("");
                tvCartTotalAmount.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void showProductDetail(ProductDetailDto productDetail) {
        hideLoading();
        // Pictures come as one comma-separated string: "a.jpg,b.jpg" gives two banner pages. An
        // empty string keeps the current pages and does not start the banner.
        String albumPics = productDetail.getProductAlbumPics();
        if (!TextUtils.isEmpty(albumPics)) {
            imageUrls.clear();
            for (String pic : albumPics.split(",")) {
                imageUrls.add(pic);
            }
            bannerAdapter.notifyDataSetChanged();
            banner.start();
        }
        this.productDetail = productDetail;
        tvProductName.setText(productDetail.getProductName());
        tvProductDes.setText(productDetail.getProductDes());
        // Price and stock are taken from the first SKU entry alone, so the list must have at least
        // one element; a stock of 5 is shown inside the stock label as 5.
        tvProductPrice.setText(productDetail.getSkuStockDoList().get(0).getProductPrice());
        tvProductStock.setText("库存" + productDetail.getSkuStockDoList().get(0).getProductStock() + "件");
        tvStoreName.setText(productDetail.getStoreName());
        // The store logo URL gets OssConfig.ossStyleSuffix appended before Glide loads it.
        com.bumptech.glide.Glide.with(this).load(productDetail.getStoreLogo() + OssConfig.ossStyleSuffix).into(ivStoreLogo);
        this.storeId = productDetail.getStoreId();
        this.storeName = productDetail.getStoreName();
    }

    @Override
    public void showConfirmOrder(ConfirmOrderDto confirmOrderDto) {
        // Passes order way 1, the skuId picked in the dialog and the single-id proIds list along
        // with the presenter's order data.
        ConfirmOrderActivity.startConfirmOrder(this, 1, skuId, confirmOrderDto, proIds);
    }

    @Override
    public void showCoupons(List<ProductDetailCouponDto> coupons) {
        this.coupons = coupons;
        // The voucher row appears only for a non-null, non-empty list, so a failed or empty coupon
        // load hides it.
        if (coupons != null && coupons.size() > 0) {
            rlyVoucher.setVisibility(View.VISIBLE);
        } else {
            rlyVoucher.setVisibility(View.GONE);
        }
    }

    @Override
    public void showPrice(BigDecimal amount) {
        // Unlike the bus handler, a zero or negative total makes the whole cart container
        // INVISIBLE, which keeps its layout space.
        if (amount.doubleValue() > 0) {
            clyCart.setVisibility(View.VISIBLE);
            tvCartTotalAmount.setText("¥" + amount.toString());
        } else {
            clyCart.setVisibility(View.INVISIBLE);
            tvCartTotalAmount.setText("");
        }
    }

    @Override
    public void showCount(int count) {
        // The count value is ignored; the callback only shows the loading indicator.
        showLoading();
    }

    @Override
    public void showError(int errorCode, String errorMsg) {
        hideLoading();
    }

    /**
     * Sends couponId as a request parameter. On success it closes the coupon dialog and reloads
     * coupons so showCoupons refreshes the voucher row; on failure nothing happens and the dialog
     * stays open.
     */
    public final void purchaseCoupon(String couponId, CouponDialog couponDialog) {
        HashMap<String, String> map = new HashMap<>();
        map.put("couponId", couponId);
        NetworkManager.getInstance().requestParams(this, "userCoupon/createUserCoupon", map, new BaseResultCallback<BaseBean<String>>() {
            @Override
            public void success(BaseBean<String> baseBean) {
                couponDialog.dismiss();
                showToast("购买成功");
                getPresenter().getProductCoupons(ProductDetailActivity.this, productId);
            }

            @Override
            public void onFail(int errorCode, String errorMsg) {

            }
        });
    }

    /**
     * The cart item is sent as Gson JSON. Loading is hidden on both outcomes. Success posts an
     * "askCartAmount" bus event; this activity itself handles only "refreshCartAmount".
     */
    public void addToCart(ShoppingCartDo scd) {
        showLoading();
        NetworkManager.getInstance().requestJson(this, "shoppingCart/add", JsonUtils.getGson().toJson(scd), new BaseResultCallback<BaseBean<String>>() {
            @Override
            public void onFail(int errorCode, String errorMsg) {
                hideLoading();
            }

            @Override
            public void success(BaseBean<String> baseBean) {
                showToast("添加成功");
                hideLoading();
                EventBusHelper.postEvent(new BusEvent<>("askCartAmount"));
            }
        });
    }
}
