/*
 * Assigns the code image and the name text from the inflated layout to the activity's fields, and
 * clears both on unbind.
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

public class PayTakeMoneyCodeActivity_ViewBinding implements Unbinder {
  public PayTakeMoneyCodeActivity target;

  @UiThread
  public PayTakeMoneyCodeActivity_ViewBinding(PayTakeMoneyCodeActivity target, View source) {
    this.target = target;

    // A missing view or one of the wrong type makes these lookups throw, with the field named in
    // the message.
    target.ivQrCode = Utils.findRequiredViewAsType(source, R.id.ivQrCode, "field 'ivQrCode'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PayTakeMoneyCodeActivity target = this.target;
    // Unbinding twice fails here, as target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivQrCode = null;
    target.tvName = null;
  }
}
