/*
 * Sends order requests through an OrderModel and passes each outcome to the attached
 * ConfirmOrderView. Both request methods first call hideLoading on the view, then give the model
 * an anonymous callback. On failure the server message goes to showToast; on success the result
 * payload goes to a view method. Every callback checks getMvpView for null before using it,
 * because the view can be absent when the response arrives.
 */
package com.ralnenor.yixiang.mvp.presenter;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.ralnenor.yixiang.model.BaseBean;
import com.ralnenor.yixiang.model.OrderParam;
import com.ralnenor.yixiang.model.order.ConfirmOrderDto;

import net.melsatia.ResultCallback;
import app.presenter.view.ConfirmOrderView;
import app.net.api.OrderModel;

import lib.app.core.mvp.base.BasePresenter;

public class ConfirmOrderPresenter extends BasePresenter<ConfirmOrderView> {
    /**
     * One model instance serves every request this presenter makes.
     */
    private final OrderModel mRequestMode = new OrderModel();

    /**
     * Requests the confirm-order details for param. isSelectCoupon is captured as is and handed
     * back with the result, so the view can tell which kind of request produced each response.
     */
    public void generateConfirmOrderInfo(AppCompatActivity activity, final boolean isSelectCoupon, OrderParam param) {
        if (getMvpView() != null) {
            getMvpView().hideLoading();
        }
        mRequestMode.generateConfirmOrder(activity, param, new ResultCallback<BaseBean<ConfirmOrderDto>>() {
            @Override
            public void onFail(int code, String msg) {
                if (getMvpView() != null) {
                    getMvpView().showToast(msg);
                }
            }

            @Override
            public void onSuccess(BaseBean<ConfirmOrderDto> bean) {
                if (getMvpView() != null) {
                    // Only the result payload of the wrapper bean reaches the view; its code and
                    // message are dropped here.
                    getMvpView().showConfirmOrder(isSelectCoupon, bean.getResult());
                }
            }
        });
    }

    /**
     * Submits the order built from orderParam. The success callback gives the view the pay type
     * read from that same orderParam, together with the server's string result, through showError.
     */
    public void generateOrder(AppCompatActivity activity, final OrderParam orderParam) {
        if (getMvpView() != null) {
            getMvpView().hideLoading();
        }
        mRequestMode.generateOrder(activity, orderParam, new ResultCallback<BaseBean<String>>() {
            @Override
            public void onFail(int code, String msg) {
                if (getMvpView() != null) {
                    getMvpView().showToast(msg);
                }
            }

            @Override
            public void onSuccess(BaseBean<String> bean) {
                if (getMvpView() != null) {
                    getMvpView().showError(orderParam.getPayType(), bean.getResult());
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
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // After the base state is saved, a fixed string is stored under the key test2.
        outState.putString("test2", "test_save2");
    }
}
