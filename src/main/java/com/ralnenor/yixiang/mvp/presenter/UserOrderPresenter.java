/*
 * Presenter for a user's orders. It pages through the order list, confirms receipt, cancels and
 * deletes orders, fetches payment data from the aliPay or wxPay endpoint, and reads the current
 * month's paid total, all through NetworkManager with the activity as context. Each operation
 * carries a fixed tag: 0 for listing, 1 for confirm and cancel, 2 for delete, 3 for payment and 4
 * for the monthly total. Every operation except confirmGetProduct sends its tag to showCount
 * before the request, and every one passes it to showError on failure. The callbacks call
 * getMvpView() without a null check, so the view must outlive each request.
 */
package com.ralnenor.yixiang.mvp.presenter;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.ralnenor.yixiang.model.BaseBean;
import com.ralnenor.yixiang.model.BaseListBean;
import com.ralnenor.yixiang.model.order.UserOrderInfoDto;

import app.media.OssConfig;
import app.net.api.AppVersionHelper;
import app.net.http.BaseResultCallback;
import app.presenter.view.UserOrderView;
import lib.app.core.mvp.base.BasePresenter;
import net.rentarex.NetworkManager;

import java.util.HashMap;

public class UserOrderPresenter extends BasePresenter<UserOrderView> {

    /**
     * Created with the presenter, but every request below goes through NetworkManager rather than
     * this helper.
     */
    private final AppVersionHelper mRequestMode = new AppVersionHelper();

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

    //订单确认收货
    public void confirmGetProduct(AppCompatActivity context, String orderId) {
        HashMap<String, String> params = new HashMap<>();
        params.put("orderId", orderId);

        // Confirm, cancel and delete use activitySubmitWithParams, while the list, payment and
        // total calls use the request variants. On success the server's result string goes to
        // showNotice.
        NetworkManager.getInstance().activitySubmitWithParams(context, "order/confirmGetProduct", params, new BaseResultCallback<BaseBean<String>>() {
            @Override
            public void success(BaseBean<String> result) {
                getMvpView().showNotice(result.getResult());
            }

            @Override
            public void onFail(int code, String msg) {
                // No showCount call comes before this request, yet a failure is still tagged 1,
                // the same tag cancelUserOrder uses.
                getMvpView().showError(1, msg);
            }
        });
    }

    //获取订单信息
    public void getOrderList(AppCompatActivity context, int currPage, int orderStatus) {
        if (getMvpView() != null) {
            getMvpView().showCount(0);
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("pageNo", String.valueOf(currPage));
        // pageNo is the caller's page as given, and pageSize always comes from OssConfig.pageSize.
        params.put("pageSize", "" + OssConfig.pageSize);
        // -1 means no status filter and sends an empty orderStatus. Any other value is sent as its
        // decimal text, so 3 is sent as "3".
        if (orderStatus == -1) {
            params.put("orderStatus", "");
        } else {
            params.put("orderStatus", String.valueOf(orderStatus));
        }

        NetworkManager.getInstance().activityRequestWithParams(context, "order/getUserOrderList", params, new BaseResultCallback<BaseBean<BaseListBean<UserOrderInfoDto>>>() {
            @Override
            public void success(BaseBean<BaseListBean<UserOrderInfoDto>> result) {
                // Only getRecords() of the paged wrapper reaches the view; any other fields of the
                // BaseListBean are not passed on.
                getMvpView().showOrders(result.getResult().getRecords());
            }

            @Override
            public void onFail(int code, String msg) {
                getMvpView().showError(0, msg);
            }
        });
    }

    //取消订单
    public void cancelUserOrder(AppCompatActivity context, String orderId) {
        if (getMvpView() != null) {
            getMvpView().showCount(1);
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("orderId", orderId);

        NetworkManager.getInstance().activitySubmitWithParams(context, "order/cancelUserOrder", params, new BaseResultCallback<BaseBean<String>>() {
            @Override
            public void success(BaseBean<String> result) {
                // A successful cancel reports the server's result string through showMessage.
                getMvpView().showMessage(result.getResult());
            }

            @Override
            public void onFail(int code, String msg) {
                getMvpView().showError(1, msg);
            }
        });
    }

    //删除订单
    public void delUserOrder(AppCompatActivity context, String orderId) {
        if (getMvpView() != null) {
            getMvpView().showCount(2);
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("orderId", orderId);

        NetworkManager.getInstance().activitySubmitWithParams(context, "order/delUserOrder", params, new BaseResultCallback<BaseBean<String>>() {
            @Override
            public void success(BaseBean<String> result) {
                // A successful delete reports the server's result string through showEmpty.
                getMvpView().showEmpty(result.getResult());
            }

            @Override
            public void onFail(int code, String msg) {
                getMvpView().showError(2, msg);
            }
        });
    }


    //获取支付信息
    public void getPayInfo(final AppCompatActivity context, final String orderId, final int payType) {
        if (getMvpView() != null) {
            getMvpView().showCount(3);
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("orderId", orderId);

        // payType picks the endpoint: 1 sends orderId to aliPay/appPay and 2 sends it to
        // wxPay/appPay. Any other value makes no request and no callback, even though showCount(3)
        // has already been sent.
        if (payType == 1) {
            NetworkManager.getInstance().activityRequestWithParams(context, "aliPay/appPay", params, new BaseResultCallback<BaseBean<String>>() {
                @Override
                public void success(BaseBean<String> result) {
                    // The response's message field, not its result, goes to showStatus, paired
                    // with the captured payType; the wxPay branch below does the same.
                    getMvpView().showStatus(result.getMessage(), payType);
                }

                @Override
                public void onFail(int code, String msg) {
                    getMvpView().showError(3, msg);
                }
            });
        } else if (payType == 2) {
            NetworkManager.getInstance().activityRequestWithParams(context, "wxPay/appPay", params, new BaseResultCallback<BaseBean<String>>() {
                @Override
                public void success(BaseBean<String> result) {
                    getMvpView().showStatus(result.getMessage(), payType);
                }

                @Override
                public void onFail(int code, String msg) {
                    getMvpView().showError(3, msg);
                }
            });
        }
    }

    //获取当前总共支付信息
    public void getCurrPayTotalAmount(AppCompatActivity context) {
        if (getMvpView() != null) {
            getMvpView().showCount(4);
        }

        // Sends no parameters, and the server's result string is passed to showPayResult
        // unchanged.
        NetworkManager.getInstance().activityRequest(context, "order/currMonthPayTotalAmount", new BaseResultCallback<BaseBean<String>>() {
            @Override
            public void success(BaseBean<String> result) {
                getMvpView().showPayResult(result.getResult());
            }

            @Override
            public void onFail(int code, String msg) {
                getMvpView().showError(4, msg);
            }
        });
    }


}
