/*
 * Presenter that fetches one order's detail by id from order/getOrderDetail through
 * NetworkManager. It passes the decoded OrderDetailInfoDto to an OrderDetailView, or the error
 * message if the request fails.
 */
package com.ralnenor.yixiang.mvp.presenter;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.ralnenor.yixiang.model.BaseBean;
import com.ralnenor.yixiang.model.order.OrderDetailInfoDto;

import app.net.api.VoucherHelper;
import app.net.http.BaseResultCallback;
import app.presenter.view.OrderDetailView;
import lib.app.core.mvp.base.BasePresenter;
import net.rentarex.NetworkManager;

import java.util.HashMap;

public class UserOrderDetailPresenter extends BasePresenter<OrderDetailView> {

    private final VoucherHelper mRequestMode = new VoucherHelper();

    @Override
    public void onCreatePresenter(@Nullable Bundle savedInstanceState) {
        super.onCreatePresenter(savedInstanceState);
        //后续生命周期有用的数据，可在此初始化
    }

    @Override
    public void onDestroyPresenter() {
        super.onDestroyPresenter();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("test2", "test_save2");
    }

    //获取订单信息
    public void getOrderDetail(AppCompatActivity context, String orderId) {
        if (getMvpView() != null) {
            // showCount(0) is sent before the request only while a view is attached, and the
            // failure path passes the same 0 to showError.
            getMvpView().showCount(0);
        }
        HashMap<String, String> params = new HashMap<>();
        // The id is sent as a plain request parameter and is put into the map as given, even if it
        // is null.
        params.put("orderId", orderId);

        NetworkManager.getInstance().activityRequestWithParams(context, "order/getOrderDetail", params, new BaseResultCallback<BaseBean<OrderDetailInfoDto>>() {
            @Override
            public void success(BaseBean<OrderDetailInfoDto> result) {
                // Both callbacks call getMvpView() without a null check, so a view must still be
                // attached when the response arrives.
                getMvpView().showOrderDetail(result.getResult());
            }

            @Override
            public void onFail(int code, String msg) {
                getMvpView().showError(0, msg);
            }
        });
    }
}
