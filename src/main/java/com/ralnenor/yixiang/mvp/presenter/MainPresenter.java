/*
 * Loads the current user's profile and checks for app updates, reporting both to an
 * AppVersionView. getUserInfo goes through UserInfoApi, and checkUpdate builds a GET with
 * HttpClient. Failures are told apart by the showError code: 0 for the profile and 1 for the
 * update check. Callbacks check that the view is attached before using it.
 */
package com.ralnenor.yixiang.mvp.presenter;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.ralnenor.yixiang.model.AppVersionDo;
import com.ralnenor.yixiang.model.BaseBean;
import com.ralnenor.yixiang.model.UserInfo;

import net.HttpClient;
import net.melsatia.ResultCallback;
import app.presenter.view.AppVersionView;
import app.net.api.UserInfoApi;
import lib.app.core.mvp.base.BasePresenter;
import app.util.AppUtils;

import java.util.HashMap;

/**
 * 获取用户信息
 */
public class MainPresenter extends BasePresenter<AppVersionView> {

    private final UserInfoApi mRequestMode = new UserInfoApi();

    /**
     * Calls hideLoading before the request and passes the UserInfo result to showUserInfo on
     * success.
     */
    public void getUserInfo(AppCompatActivity activity) {
        if (getMvpView() != null) {
            getMvpView().hideLoading();
        }
        mRequestMode.getUserInfo(activity, new ResultCallback<BaseBean<UserInfo>>() {
            @Override
            public void onFail(int code, String message) {
                if(getMvpView()!=null) getMvpView().showError(0,message);
            }

            @Override
            public void onSuccess(BaseBean<UserInfo> userInfo) {
                if(getMvpView()!=null) getMvpView().showUserInfo(userInfo.getResult());

            }
        });
    }


    /**
     * showTip is not read here; it is passed unchanged to showVersionInfo with the result.
     */
    public void checkUpdate(final boolean showTip, Context context) {

        HashMap<String, String> paras = new HashMap<>();
        // Adding "" always yields a String, so a null version name would be sent as the text
        // "null".
        paras.put("appCurrentVersion", AppUtils.getVersionName(context)+"");

        HttpClient.get("appVersion/checkUpdate").setParams(paras)

                .enqueue(new ResultCallback<BaseBean<AppVersionDo>>() {

                    @Override
                    public void onFail(int code, String message) {
                        if(getMvpView()!=null) getMvpView().showError(1,message);
                    }

                    @Override
                    public void onSuccess(BaseBean<AppVersionDo> env) {
                        // A response that arrives but reports failure is sent to onFail with its
                        // own code and message, so the view gets showError(1, ...) just as for a
                        // network failure.
                        if (env.isSuccess()) {
                            if(getMvpView()!=null) getMvpView().showVersionInfo(showTip, env.getResult());
                        } else {
                            onFail(env.getCode(), env.getMessage());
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
        // Saves a fixed "test2" value; onCreatePresenter here does not read it back.
        outState.putString("test2", "test_save2");
    }

}
