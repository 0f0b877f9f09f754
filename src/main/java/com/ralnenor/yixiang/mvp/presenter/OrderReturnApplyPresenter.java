/*
 * Submits a return application for an order. applyReturnOrder calls showCount(0) on any attached
 * view and posts the caller's parameter map to "returnApply/createReturnOrder" through
 * NetworkManager.submitParams. The server's result string is passed to showNotice, and a failure
 * message is passed to showError with code 0.
 */
package com.ralnenor.yixiang.mvp.presenter;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.ralnenor.yixiang.model.BaseBean;

import app.presenter.view.ProductListView;
import app.core.main.mvp.model.ReturnApplyApi;

import java.util.HashMap;

import app.net.http.BaseResultCallback;
import net.rentarex.NetworkManager;
import lib.app.core.mvp.base.BasePresenter;

public class OrderReturnApplyPresenter extends BasePresenter<ProductListView> {

    private final ReturnApplyApi mRequestMode = new ReturnApplyApi();

    /**
     * The params map is sent exactly as the caller built it, and this method adds no keys of its
     * own.
     */
    public void applyReturnOrder(AppCompatActivity activity, HashMap<String, String> params) {
        if (getMvpView() != null) {
            getMvpView().showCount(0);
        }

        NetworkManager.getInstance().submitParams(activity, "returnApply/createReturnOrder", params,
                new BaseResultCallback<BaseBean<String>>() {

                    @Override
                    public void onFail(int code, String msg) {
                        getMvpView().showError(0, msg);
                    }

                    @Override
                    public void success(BaseBean<String> baseBean) {
                        getMvpView().showNotice(baseBean.getResult());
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
        // Writes the "test2" entry after super, so the base state is saved first.
        saveState.putString("test2", "test_save2");
    }
}
