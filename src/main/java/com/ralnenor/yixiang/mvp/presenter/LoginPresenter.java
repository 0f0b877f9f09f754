/*
 * Requests login SMS codes and logs users in by SMS code or password through AuthApi, reporting to
 * a CityListView. Every failure goes to showNotice with the server or network message. Both login
 * paths pass the result map straight to showCities. The lifecycle hooks save a fixed "test2"
 * string and log it, and onCreatePresenter logs it again on restore.
 */
package com.ralnenor.yixiang.mvp.presenter;

import android.os.Bundle;
import android.util.Log;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.ralnenor.yixiang.model.BaseBean;

import net.melsatia.ResultCallback;
import app.presenter.view.CityListView;
import app.net.api.AuthApi;
import lib.app.core.mvp.base.BasePresenter;

import java.util.HashMap;

/**
 * 获取登陆验证码  登陆
 */
public class LoginPresenter extends BasePresenter<CityListView> {

    private final AuthApi mRequestMode = new AuthApi();

    /**
     * Success passes the response's result to showError, not to showNotice; failures use
     * showNotice.
     */
    public void getSmsCode(AppCompatActivity activity,String uid,String smsType) {
        getMvpView();

        mRequestMode.sendSmsCode(activity, uid, smsType, new ResultCallback<BaseBean<String>>() {
            @Override
            public void onFail(int code, String message) {
                if(getMvpView()!=null) getMvpView().showNotice(message);
            }

            @Override
            public void onSuccess(BaseBean<String> string) {
                if(getMvpView()!=null) getMvpView().showError(string.getResult());

            }
        });
    }

    /**
     * The result is a HashMap of strings that the view receives unchanged; this method does not
     * read any key from it.
     */
    public void loginBySms(AppCompatActivity activity,String uid,String smsCode) {
        getMvpView();
        mRequestMode.loginBySms(activity, uid, smsCode, new ResultCallback<BaseBean<HashMap<String, String>>>() {
            @Override
            public void onFail(int code, String message) {
                if(getMvpView()!=null) getMvpView().showNotice(message);
            }

            @Override
            public void onSuccess(BaseBean<HashMap<String, String>> map) {
                if(getMvpView()!=null) getMvpView().showCities(map.getResult());
            }
        });
    }

    /**
     * Same flow and callbacks as loginBySms; only the AuthApi call and its second argument differ.
     */
    public void loginByPwd(AppCompatActivity activity,String uid,String passwd) {
        getMvpView();
        mRequestMode.loginByPassword(activity, uid, passwd, new ResultCallback<BaseBean<HashMap<String, String>>>() {
            @Override
            public void onFail(int code, String message) {
                if(getMvpView()!=null) getMvpView().showNotice(message);
            }

            @Override
            public void onSuccess(BaseBean<HashMap<String, String>> map) {
                if(getMvpView()!=null) getMvpView().showCities(map.getResult());
            }
        });
    }

    @Override
    public void onCreatePresenter(@Nullable Bundle savedState) {
        super.onCreatePresenter(savedState);
        // Present only when the presenter is recreated after onSaveInstanceState; it is null on a
        // first start.
        if (savedState != null) {
            String string = savedState.getString("test2");
            Log.e("perfect-mvp", "RequestPresenter5  onCreatePersenter 测试  = " + string);
        }
    }

    @Override
    public void onDestroyPresenter() {
        super.onDestroyPresenter();

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Logs before saving the value that onCreatePresenter later reads back.
        Log.e("perfect-mvp", "RequestPresenter5  onSaveInstanceState 测试 ");
        outState.putString("test2", "test_save2");
    }

}
