/*
 * Handles password change and SMS code requests for the forgot-password screen by passing the
 * caller's arguments to UserPasswordModel and sending each outcome to the PaymentView. Both
 * requests send failures to showPayUrl, and each callback checks that the view is still attached.
 */
package com.ralnenor.yixiang.mvp.presenter;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.ralnenor.yixiang.model.BaseBean;

import net.melsatia.ResultCallback;
import app.presenter.view.PaymentView;
import app.net.api.UserPasswordModel;
import lib.app.core.mvp.base.BasePresenter;

/**
 * 修改密码
 */
public class ForgetPwdPresenter extends BasePresenter<PaymentView> {

    private final UserPasswordModel mRequestMode = new UserPasswordModel();

    /**
     * Success hands the response's message, not its result, to showPayResult.
     */
    public void changePwd(AppCompatActivity activity,String uid,String smsType,String password) {
        getMvpView();
        mRequestMode.changePassword(activity, uid, smsType, password, new ResultCallback<BaseBean<String>>() {
            @Override
            public void onFail(int code, String message) {
                if(getMvpView()!=null) getMvpView().showPayUrl(message);
            }

            @Override
            public void onSuccess(BaseBean<String> string) {
                if(getMvpView()!=null) getMvpView().showPayResult(string.getMessage());

            }
        });
    }

    /**
     * The uid and smsType are passed through unchanged. On success the response's result, not its
     * message, goes to showPayError.
     */
    public void getSmsCode(AppCompatActivity activity,String uid,String smsType) {
        getMvpView();
        mRequestMode.sendSmsCode(activity, uid, smsType, new ResultCallback<BaseBean<String>>() {
            @Override
            public void onFail(int code, String message) {
                if(getMvpView()!=null) getMvpView().showPayUrl(message);
            }

            @Override
            public void onSuccess(BaseBean<String> string) {
                if(getMvpView()!=null) getMvpView().showPayError(string.getResult());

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
        // Saves the same fixed "test2" value as the other presenters, though onCreatePresenter
        // here never reads it back.
        outState.putString("test2", "test_save2");
    }

}
