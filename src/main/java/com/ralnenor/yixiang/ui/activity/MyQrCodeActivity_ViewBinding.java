/*
 * Binds the QR image, the nickname text and both avatar views of the QR card layout to the
 * activity's fields, and nulls all four on unbind.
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
import com.ralnenor.yixiang.widget.NiceImageView;

public class MyQrCodeActivity_ViewBinding implements Unbinder {
  public MyQrCodeActivity target;

  @UiThread
  public MyQrCodeActivity_ViewBinding(MyQrCodeActivity target, View source) {
    this.target = target;

    target.ivQrCode = Utils.findRequiredViewAsType(source, R.id.ivQrCode, "field 'ivQrCode'", ImageView.class);
    target.tvNickName = Utils.findRequiredViewAsType(source, R.id.tvNickName, "field 'tvNickName'", TextView.class);
    // The two avatar views are looked up as NiceImageView to match the activity's field type; a
    // missing view or one of another type makes the lookup throw.
    target.ivAvatarTop = Utils.findRequiredViewAsType(source, R.id.ivAvatarTop, "field 'ivAvatarTop'", NiceImageView.class);
    target.ivAvatarInner = Utils.findRequiredViewAsType(source, R.id.ivAvatarInner, "field 'ivAvatarInner'", NiceImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyQrCodeActivity target = this.target;
    // Bindings can be cleared once; a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivQrCode = null;
    target.tvNickName = null;
    target.ivAvatarTop = null;
    target.ivAvatarInner = null;
  }
}
