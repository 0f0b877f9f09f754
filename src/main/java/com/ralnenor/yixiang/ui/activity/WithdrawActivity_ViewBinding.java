/*
 * Looks up the amount label and amount input under the source view and assigns them to the
 * withdraw activity. It then wires the bind-account view and the withdraw button to the same
 * onClickView method through debouncing listeners, and that method tells them apart by view id.
 * unbind releases both fields and both listeners, and throws IllegalStateException if the bindings
 * were already cleared.
 */
package com.ralnenor.yixiang.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralnenor.yixiang.R;

/**
 * 提现
 */
public class WithdrawActivity_ViewBinding implements Unbinder {
    public WithdrawActivity target;

    /**
     * Each clickable view is held on its own so unbind can remove exactly the listeners set here.
     */
    public View bindAccountView;
    public View withdrawView;

    @UiThread
    public WithdrawActivity_ViewBinding(final WithdrawActivity target, View source) {
        this.target = target;

        View view;
        target.tvTotalAmount = Utils.findRequiredViewAsType(source, R.id.tvTotalAmount, "field 'tvTotalAmount'", TextView.class);
        target.etWithdrawAmount = Utils.findRequiredViewAsType(source, R.id.etWithdrawAmount, "field 'etWithdrawAmount'", EditText.class);
        view = Utils.findRequiredView(source, R.id.bindAccount, "method 'onClickView'");
        bindAccountView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickView(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btnWithdraw, "method 'onClickView'");
        withdrawView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickView(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        WithdrawActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling target marks the binding as cleared, which is what makes a repeated unbind fail
        // the check above.
        this.target = null;

        target.tvTotalAmount = null;
        target.etWithdrawAmount = null;

        bindAccountView.setOnClickListener(null);
        bindAccountView = null;
        withdrawView.setOnClickListener(null);
        withdrawView = null;
    }
}
