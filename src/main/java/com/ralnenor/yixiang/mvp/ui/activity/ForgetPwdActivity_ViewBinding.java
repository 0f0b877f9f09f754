/*
 * Binds a ForgetPwdActivity's views from a source view when constructed and releases them in
 * unbind. The constructor stores three EditTexts and the get-code TextView on the activity's
 * fields. It attaches debounced click listeners to the get-code view and one more view, and both
 * forward to the activity's onClickView. unbind clears those fields and listeners, and may be
 * called only once per binding.
 */
package com.ralnenor.yixiang.mvp.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ForgetPwdActivity_ViewBinding implements Unbinder {
    public ForgetPwdActivity target;
    public View getCodeView;
    public View actionView;

    @UiThread
    public ForgetPwdActivity_ViewBinding(final ForgetPwdActivity target, View source) {
        this.target = target;
        View view;

        target.etPhone = Utils.findRequiredViewAsType(source, 2131231021, "field 'etPhone'", EditText.class);
        target.etSms = Utils.findRequiredViewAsType(source, 2131231035, "field 'etSms'", EditText.class);
        target.etNewPwd = Utils.findRequiredViewAsType(source, 2131231019, "field 'etNewPwd'", EditText.class);
        // One lookup serves both the tvGetCode field and its click handler, so the same view is
        // cast, kept in getCodeView and given a listener.
        view = Utils.findRequiredView(source, 2131231825, "field 'tvGetCode' and method 'onClickView'");
        target.tvGetCode = Utils.castView(view, 2131231825, "field 'tvGetCode'", TextView.class);
        this.getCodeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickView(p0);
            }
        });
        // This view gets only a click handler and no activity field, so it is kept in actionView
        // just so unbind can detach its listener.
        view = Utils.findRequiredView(source, 2131230849, "method 'onClickView'");
        this.actionView = view;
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
        ForgetPwdActivity target = this.target;
        // A second unbind finds target already null and throws instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etPhone = null;
        target.etSms = null;
        target.etNewPwd = null;
        target.tvGetCode = null;

        // Removing the listeners matters because each anonymous listener captures the activity,
        // and the views would otherwise keep it reachable.
        this.getCodeView.setOnClickListener(null);
        this.getCodeView = null;
        this.actionView.setOnClickListener(null);
        this.actionView = null;
    }
}
