/*
 * Publishes an idea post for a StoreCategoryView. publishIdea calls hideLoading on any attached
 * view and sends the PublishIdeaBean through the IdeaApi field. A failure message goes to
 * showToast and the success result goes to showNotice. The lifecycle hooks save a "test2" entry
 * and log it back when the presenter is re-created from a saved bundle.
 */
package com.ralnenor.yixiang.mvp.presenter;

import android.os.Bundle;
import android.util.Log;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.ralnenor.yixiang.model.BaseBean;
import com.ralnenor.yixiang.model.PublishIdeaBean;

import net.melsatia.ResultCallback;
import app.presenter.view.StoreCategoryView;
import app.net.api.IdeaApi;

import lib.app.core.mvp.base.BasePresenter;

public class PublishIdeaPresenter extends BasePresenter<StoreCategoryView> {

    private final IdeaApi mRequestMode = new IdeaApi();

    public void publishIdea(AppCompatActivity activity, PublishIdeaBean publishIdeaBean) {
        if (getMvpView() != null) {
            getMvpView().hideLoading();
        }

        // The bean is handed to the API whole, and no field of it is read or checked here.
        mRequestMode.publishIdea(activity, publishIdeaBean, new ResultCallback<BaseBean<String>>() {
            @Override
            public void onFail(int code, String msg) {
                if (getMvpView() != null) {
                    getMvpView().showToast(msg);
                }
            }

            @Override
            public void onSuccess(BaseBean<String> data) {
                if (getMvpView() != null) {
                    // The result string of a successful publish is handed to showNotice as
                    // is.
                    getMvpView().showNotice(data.getResult());
                }
            }
        });
    }

    @Override
    public void onCreatePresenter(@Nullable Bundle savedState) {
        super.onCreatePresenter(savedState);
        // Runs only on re-creation, because savedState is null when the presenter is first
        // created.
        if (savedState != null) {
            Log.e("perfect-mvp", "RequestPresenter5  onCreatePersenter 测试  = " + savedState.getString
                    ("test2"));
        }
    }

    @Override
    public void onDestroyPresenter() {
        super.onDestroyPresenter();
    }

    @Override
    public void onSaveInstanceState(Bundle saveState) {
        super.onSaveInstanceState(saveState);
        Log.e("perfect-mvp", "RequestPresenter5  onSaveInstanceState 测试 ");
        // Put after the log line and after super, so the base class writes its state before this
        // entry.
        saveState.putString("test2", "test_save2");
    }
}
