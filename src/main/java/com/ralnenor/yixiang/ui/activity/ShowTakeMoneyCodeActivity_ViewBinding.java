/*
 * Binds a ShowTakeMoneyCodeActivity's QR-code image view and name text view to the views with
 * matching ids inside a source view, and clears both fields again on unbind.
 */
package com.ralnenor.yixiang.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralnenor.yixiang.R;

public class ShowTakeMoneyCodeActivity_ViewBinding implements Unbinder {
  public ShowTakeMoneyCodeActivity target;

  @UiThread
  public ShowTakeMoneyCodeActivity_ViewBinding(ShowTakeMoneyCodeActivity target, View source) {
    this.target = target;

    target.ivQrCode = Utils.findRequiredViewAsType(source, R.id.iv_qr_code, "field 'ivQrCode'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShowTakeMoneyCodeActivity target = this.target;
    // A second unbind call throws here, because the first call already nulled target, so the
    // fields are cleared only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivQrCode = null;
    target.tvName = null;
  }
}
