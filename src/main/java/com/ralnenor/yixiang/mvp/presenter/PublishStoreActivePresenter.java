/*
 * Publishes a store dynamic post for a MemberListView. publishStoreDynamic calls hideLoading on
 * any attached view, passes the StoreDynamicBean to the StoreDynamicApi field, and sends any
 * failure message to showToast.
 */
package com.ralnenor.yixiang.mvp.presenter;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.ralnenor.yixiang.model.BaseBean;
import com.ralnenor.yixiang.model.StoreDynamicBean;

import net.melsatia.ResultCallback;
import app.presenter.view.MemberListView;
import app.net.api.StoreDynamicApi;

import lib.app.core.mvp.base.BasePresenter;

public class PublishStoreActivePresenter extends BasePresenter<MemberListView> {

    private final StoreDynamicApi mRequestMode = new StoreDynamicApi();

    public void publishStoreDynamic(AppCompatActivity activity, StoreDynamicBean data) {
        if (getMvpView() != null) {
            getMvpView().hideLoading();
        }

        // Inside the callback, the onSuccess parameter is also named data and hides the method's
        // bean argument within that method.
        mRequestMode.publishStoreDynamic(activity, data, new ResultCallback<BaseBean<String>>() {
            @Override
            public void onFail(int code, String msg) {
                if (getMvpView() != null) {
                    getMvpView().showToast(msg);
                }
            }

            @Override
            public void onSuccess(BaseBean<String> data) {
                if (getMvpView() != null) {
                    // On success the result string is delivered through showVersion.
                    getMvpView().showVersion(data.getResult());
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
