/*
 * Finds tvPhone and the change-password button in the source view and sends debounced button
 * clicks to onClick. unbind clears the target reference, the field and the listener, and throws
 * IllegalStateException if it is called a second time.
 */
package com.ralnenor.yixiang.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralnenor.yixiang.R;

public class AccountAndSecurityActivity_ViewBinding implements Unbinder {
  public AccountAndSecurityActivity target;

  public View viewChangePwd;

  @UiThread
  public AccountAndSecurityActivity_ViewBinding(final AccountAndSecurityActivity target,
      View source) {
    this.target = target;

    View view;
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    // The button has no field on the activity. This reference is kept only so that unbind can
    // remove its listener.
    view = Utils.findRequiredView(source, R.id.btn_change_pwd, "method 'onClick'");
    viewChangePwd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AccountAndSecurityActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPhone = null;

    viewChangePwd.setOnClickListener(null);
    viewChangePwd = null;
  }
}
