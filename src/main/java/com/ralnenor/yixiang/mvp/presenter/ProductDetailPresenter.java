/*
 * Loads a product page's data for a ProductDetailView and builds an order confirmation from it.
 * Three read requests (the product detail, the coupons for the product and the cart total) each
 * call showCount(0) first and go through NetworkManager. Each then checks isSuccess on the
 * BaseBean, so a server-side rejection reaches showError(0, message) instead of the display
 * method. generateConfirmOrderInfo instead turns an OrderParam into JSON with the Gson from
 * JsonUtils, posts it, and passes the result to showConfirmOrder. The methods share no state
 * besides the view, so they can be called in any order.
 */
package com.ralnenor.yixiang.mvp.presenter;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.ralnenor.yixiang.model.BaseBean;
import com.ralnenor.yixiang.model.OrderParam;
import com.ralnenor.yixiang.model.ProductDetailCouponDto;
import com.ralnenor.yixiang.model.ProductDetailDto;
import com.ralnenor.yixiang.model.order.ConfirmOrderDto;

import app.util.JsonUtils;
import app.presenter.view.ProductDetailView;
import app.core.main.mvp.model.ProductDetailApi;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.List;

import app.net.http.BaseResultCallback;
import net.rentarex.NetworkManager;
import lib.app.core.mvp.base.BasePresenter;

public class ProductDetailPresenter extends BasePresenter<ProductDetailView> {

    private final ProductDetailApi mRequestMode = new ProductDetailApi();

    /**
     * Sends productId as the only query parameter to "storeProduct/productDetail". A null
     * productId goes into the HashMap as it is, since the map allows null values.
     */
    public void getProductDetail(AppCompatActivity activity, String productId) {
        if (getMvpView() != null) {
            getMvpView().showCount(0);
        }

        HashMap<String, String> params = new HashMap<>();
        params.put("productId", productId);

        NetworkManager.getInstance().queryWithParams(activity, "storeProduct/productDetail", params,
                new BaseResultCallback<BaseBean<ProductDetailDto>>() {
                    @Override
                    public void success(BaseBean<ProductDetailDto> baseBean) {
                        if (getMvpView() != null) {
                            // A reply that reaches success can still carry isSuccess false. In
                            // that case its message is shown with code 0 and the result is not
                            // displayed.
                            if (baseBean.isSuccess()) {
                                getMvpView().showProductDetail(baseBean.getResult());
                            } else {
                                getMvpView().showError(0, baseBean.getMessage());
                            }
                        }
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        if (getMvpView() != null) {
                            getMvpView().showError(0, msg);
                        }
                    }
                });
    }

    /**
     * Follows the same flow and uses the same productId key as getProductDetail, but calls the
     * coupon endpoint and delivers a list to showCoupons.
     */
    public void getProductCoupons(AppCompatActivity activity, String productId) {
        if (getMvpView() != null) {
            getMvpView().showCount(0);
        }

        HashMap<String, String> params = new HashMap<>();
        params.put("productId", productId);

        NetworkManager.getInstance().queryWithParams(activity, "userCoupon/selectCouponsByProductId", params,
                new BaseResultCallback<BaseBean<List<ProductDetailCouponDto>>>() {
                    @Override
                    public void success(BaseBean<List<ProductDetailCouponDto>> baseBean) {
                        if (getMvpView() != null) {
                            if (baseBean.isSuccess()) {
                                getMvpView().showCoupons(baseBean.getResult());
                            } else {
                                getMvpView().showError(0, baseBean.getMessage());
                            }
                        }
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        if (getMvpView() != null) {
                            getMvpView().showError(0, msg);
                        }
                    }
                });
    }

    /**
     * There is no showCount(0) call here, unlike the other three requests. Gson turns the whole
     * OrderParam into a JSON string, and submitJson sends it as the body.
     */
    public void generateConfirmOrderInfo(AppCompatActivity activity, OrderParam data) {
        NetworkManager.getInstance().submitJson(activity, "order/generateConfirmOrder", JsonUtils.getGson().toJson(data),
                new BaseResultCallback<BaseBean<ConfirmOrderDto>>() {

                    @Override
                    public void onFail(int code, String msg) {
                        // Failures here are reported with code 1, while the other requests in this
                        // class use 0.
                        getMvpView().showError(1, msg);
                    }

                    @Override
                    public void success(BaseBean<ConfirmOrderDto> baseBean) {
                        // The result is shown without an isSuccess check.
                        if (getMvpView() != null) {
                            getMvpView().showConfirmOrder(baseBean.getResult());
                        }
                    }
                });
    }

    /**
     * Sends no parameters. The amount arrives as a BigDecimal, which keeps the decimal value exact
     * on its way to showPrice.
     */
    public void getCartTotalAmount(AppCompatActivity activity) {
        if (getMvpView() != null) {
            getMvpView().showCount(0);
        }

        NetworkManager.getInstance().query(activity, "shoppingCart/curUserCartTotalAmount",
                new BaseResultCallback<BaseBean<BigDecimal>>() {
                    @Override
                    public void success(BaseBean<BigDecimal> baseBean) {
                        if (getMvpView() != null) {
                            if (baseBean.isSuccess()) {
                                getMvpView().showPrice(baseBean.getResult());
                            } else {
                                getMvpView().showError(0, baseBean.getMessage());
                            }
                        }
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        if (getMvpView() != null) {
                            getMvpView().showError(0, msg);
                        }
                    }
                });
    }

    @Override
    public void onCreatePresenter(@Nullable Bundle savedState) {
        super.onCreatePresenter(savedState);
    }

    @Override
    public void onDestroyPresenter() {
        super.onDestroyPresenter();
    }

    @Override
    public void onSaveInstanceState(Bundle saveState) {
        super.onSaveInstanceState(saveState);
        // The "test2" entry is written after the base class has saved its own state.
        saveState.putString("test2", "test_save2");
    }
}
