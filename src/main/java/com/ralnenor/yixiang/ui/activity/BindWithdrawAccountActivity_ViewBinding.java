/*
 * Binds BindWithdrawAccountActivity's views. The constructor looks up the three inputs and the
 * button in source, and fails if any is missing or of the wrong type. It routes button clicks to
 * onClickView through a debouncing listener. unbind nulls those fields and removes the listener,
 * and it can run once; a second call throws.
 */
package com.ralnenor.yixiang.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralnenor.yixiang.R;

public class BindWithdrawAccountActivity_ViewBinding implements Unbinder {
  public BindWithdrawAccountActivity target;

  /**
   * Kept apart from target.btnBind so unbind can still detach the listener after clearing the
   * activity's fields.
   */
  public View bindButtonView;

  @UiThread
  public BindWithdrawAccountActivity_ViewBinding(final BindWithdrawAccountActivity target,
      View source) {
    this.target = target;

    View view;
    target.etRealName = Utils.findRequiredViewAsType(source, R.id.et_real_name, "field 'etRealName'", EditText.class);
    target.etAccount = Utils.findRequiredViewAsType(source, R.id.et_account, "field 'etAccount'", EditText.class);
    target.etAccountConfirm = Utils.findRequiredViewAsType(source, R.id.et_account_confirm, "field 'etAccountConfirm'", EditText.class);
    // The description names both the field and the method, and appears in the error raised when
    // the view is absent.
    view = Utils.findRequiredView(source, R.id.btn_bind, "field 'btnBind' and method 'onClickView'");
    target.btnBind = Utils.castView(view, R.id.btn_bind, "field 'btnBind'", Button.class);
    bindButtonView = view;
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
    BindWithdrawAccountActivity target = this.target;
    // A null target marks bindings already cleared, so repeated unbinds fail loudly.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etRealName = null;
    target.etAccount = null;
    target.etAccountConfirm = null;
    target.btnBind = null;

    bindButtonView.setOnClickListener(null);
    bindButtonView = null;
  }
}
