/*
 * Loads a page of user orders for a UserOrderListView. getOrderList calls hideLoading on any
 * attached view and asks the OrderApi field to load orders from the given url. It then passes the
 * page's records to showOrders, or the failure message to showToast.
 */
package com.ralnenor.yixiang.mvp.presenter;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.ralnenor.yixiang.model.BaseBean;
import com.ralnenor.yixiang.model.BaseListBean;
import com.ralnenor.yixiang.model.order.UserOrderInfoDto;

import net.melsatia.ResultCallback;
import app.presenter.view.UserOrderListView;
import app.net.api.OrderApi;

import lib.app.core.mvp.base.BasePresenter;

public class PublishIdeaSelectProductPresenter extends BasePresenter<UserOrderListView> {

    private final OrderApi mRequestMode = new OrderApi();

    /**
     * The url is forwarded to loadUserOrders unchanged, so any paging or filter values have to be
     * in it already, because this method adds none.
     */
    public void getOrderList(AppCompatActivity activity, String url) {
        if (getMvpView() != null) {
            getMvpView().hideLoading();
        }

        mRequestMode.loadUserOrders(activity, url,
                new ResultCallback<BaseBean<BaseListBean<UserOrderInfoDto>>>() {
                    @Override
                    public void onFail(int code, String msg) {
                        if (getMvpView() != null) {
                            getMvpView().showToast(msg);
                        }
                    }

                    @Override
                    public void onSuccess(BaseBean<BaseListBean<UserOrderInfoDto>> data) {
                        if (getMvpView() != null) {
                            // getRecords unwraps the paged result, and only the record list
                            // reaches the view.
                            getMvpView().showOrders(data.getResult().getRecords());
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
        // The "test2" entry is added after the base class has saved its own state.
        saveState.putString("test2", "test_save2");
    }
}
