/*
 * Connects a LoginActivity to its inflated layout. The constructor stores nine views in the
 * activity's fields and routes clicks on the code, login, register and forgot-password views to
 * onClickView. unbind nulls those nine fields, removes the four listeners and then nulls the saved
 * views. The target field marks whether the binding is still live, so a second unbind fails.
 */
package com.ralnenor.yixiang.mvp.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.CommonTabLayout;
import com.ralnenor.yixiang.R;

public class LoginActivity_ViewBinding implements Unbinder {
    /**
     * Holds the activity until unbind runs. After that it is null, which is how a repeated unbind
     * is detected.
     */
    public LoginActivity target;

    /**
     * These four fields keep the clickable views only so unbind can remove their listeners.
     */
    public View viewTvCode;

    public View viewTvLogin;

    public View viewTvRegister;

    public View viewTvFgpwd;

    @UiThread
    public LoginActivity_ViewBinding(final LoginActivity target, View source) {
        this.target = target;

        View view;
        // Each required lookup fails at once if its id is missing from source or has a different
        // type. The description string names the field in the failure.
        target.etPhonePwd = Utils.findRequiredViewAsType(source, R.id.et_phone_pwd, "field 'etPhonePwd'", EditText.class);
        target.etPhoneSms = Utils.findRequiredViewAsType(source, R.id.et_phone_sms, "field 'etPhoneSms'", EditText.class);
        target.etPwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'etPwd'", EditText.class);
        // tvCode is both a typed field and a click source. One lookup serves both, and the same
        // view is kept in viewTvCode.
        view = Utils.findRequiredView(source, R.id.tv_code, "field 'tvCode' and method 'onClickView'");
        target.tvCode = Utils.castView(view, R.id.tv_code, "field 'tvCode'", TextView.class);
        viewTvCode = view;
        // Each debounced listener passes the clicked view to onClickView. That method switches on
        // the view's id to decide what to do.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickView(p0);
            }
        });
        target.etSms = Utils.findRequiredViewAsType(source, R.id.et_sms, "field 'etSms'", EditText.class);
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", CommonTabLayout.class);
        target.llyPwdLogin = Utils.findRequiredViewAsType(source, R.id.lly_pwd_login, "field 'llyPwdLogin'", LinearLayout.class);
        target.llySmsLogin = Utils.findRequiredViewAsType(source, R.id.lly_sms_login, "field 'llySmsLogin'", LinearLayout.class);
        target.tvAgreement = Utils.findRequiredViewAsType(source, R.id.tv_agreement, "field 'tvAgreement'", TextView.class);
        // tv_login, tv_register and tv_fgpwd are not stored in the activity. Each is kept here
        // only for its listener.
        view = Utils.findRequiredView(source, R.id.tv_login, "method 'onClickView'");
        viewTvLogin = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickView(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_register, "method 'onClickView'");
        viewTvRegister = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickView(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_fgpwd, "method 'onClickView'");
        viewTvFgpwd = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickView(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        LoginActivity target = this.target;
        // The check comes before any field is touched, so a repeated call fails without changing
        // anything.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etPhonePwd = null;
        target.etPhoneSms = null;
        target.etPwd = null;
        target.tvCode = null;
        target.etSms = null;
        target.tabLayout = null;
        target.llyPwdLogin = null;
        target.llySmsLogin = null;
        target.tvAgreement = null;

        // Removing the listeners keeps clicks that arrive later from reaching the unbound
        // activity.
        viewTvCode.setOnClickListener(null);
        viewTvCode = null;
        viewTvLogin.setOnClickListener(null);
        viewTvLogin = null;
        viewTvRegister.setOnClickListener(null);
        viewTvRegister = null;
        viewTvFgpwd.setOnClickListener(null);
        viewTvFgpwd = null;
    }
}
