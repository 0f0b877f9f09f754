/*
 * Presenter for store tags. It loads tag dictionaries through a StoreTagModel as a map from string
 * keys to lists of SysDictItemDo, and it posts a StoreTagParameter as JSON to storeTag/openTag.
 * Both methods call hideLoading on an attached view before the request starts. Every callback
 * skips the view when getMvpView() returns null.
 */
package com.ralnenor.yixiang.mvp.presenter;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.ralnenor.yixiang.model.BaseBean;
import com.ralnenor.yixiang.model.StoreTagParameter;
import com.ralnenor.yixiang.model.SysDictItemDo;

import app.net.api.StoreTagModel;
import app.net.http.BaseResultCallback;
import app.presenter.view.DictionaryView;
import net.melsatia.ResultCallback;
import app.util.JsonUtils;
import lib.app.core.mvp.base.BasePresenter;
import net.rentarex.NetworkManager;

import java.util.HashMap;
import java.util.List;

public class StoreTagPresenter extends BasePresenter<DictionaryView> {

    /**
     * The only StoreTagModel, used by getStoreTagInfo, while getPayInfo goes through
     * NetworkManager.
     */
    private final StoreTagModel mRequestMode = new StoreTagModel();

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

    //获取店铺标签字典数据
    public void getStoreTagInfo(AppCompatActivity context) {
        if (getMvpView() != null) {
            getMvpView().hideLoading();
        }
        // The map goes straight to showDictionaries with whatever keys the server sends. On
        // failure only the message is shown, and errorNo is dropped.
        mRequestMode.loadStoreTags(context, new ResultCallback<BaseBean<HashMap<String, List<SysDictItemDo>>>>() {
            @Override
            public void onSuccess(BaseBean<HashMap<String, List<SysDictItemDo>>> data) {
                if (getMvpView() != null) {
                    getMvpView().showDictionaries(data.getResult());
                }
            }

            @Override
            public void onFail(int errorNo, String errorMsg) {
                if (getMvpView() != null) {
                    getMvpView().showToast(errorMsg);
                }
            }
        });
    }

    //获取支付信息
    public void getPayInfo(final AppCompatActivity context, final StoreTagParameter storeTagParameter) {
        if (getMvpView() != null) {
            getMvpView().hideLoading();
        }
        // The parameter object is serialized with the shared Gson and posted, with the activity as
        // the request's context.
        NetworkManager.getInstance().activityRequestWithJson(context, "storeTag/openTag",
                JsonUtils.getGson().toJson(storeTagParameter),
                new BaseResultCallback<BaseBean<String>>() {
                    @Override
                    public void success(BaseBean<String> bean) {
                        if (getMvpView() != null) {
                            // The callback captures the final storeTagParameter, so its pay type
                            // can be paired with the server's result string once the response
                            // arrives.
                            getMvpView().showError(storeTagParameter.getPayType(), bean.getResult());
                        }
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        if (getMvpView() != null) {
                            getMvpView().showToast(msg);
                        }
                    }
                });
    }
}
