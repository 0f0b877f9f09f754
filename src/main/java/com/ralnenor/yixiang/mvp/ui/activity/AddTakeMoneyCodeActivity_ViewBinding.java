/*
 * Binds AddTakeMoneyCodeActivity's three view fields and sends taps on the QR image, the type row
 * and the submit button to onClickView through debouncing listeners. unbind nulls the fields,
 * detaches the listeners and throws if called a second time.
 */
package com.ralnenor.yixiang.mvp.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralnenor.yixiang.R;

public class AddTakeMoneyCodeActivity_ViewBinding implements Unbinder {
  public AddTakeMoneyCodeActivity target;

  public View qrCodeView;

  public View typeSelectView;

  public View submitView;

  @UiThread
  public AddTakeMoneyCodeActivity_ViewBinding(final AddTakeMoneyCodeActivity target, View source) {
    this.target = target;

    View view;
    // The QR image is both a field and a click target, so one lookup serves both.
    view = Utils.findRequiredView(source, R.id.iv_qr_code, "field 'ivQrCode' and method 'onClickView'");
    target.ivQrCode = Utils.castView(view, R.id.iv_qr_code, "field 'ivQrCode'", ImageView.class);
    qrCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.tvTakeMoneyCode = Utils.findRequiredViewAsType(source, R.id.tv_take_money_code, "field 'tvTakeMoneyCode'", TextView.class);
    // The type row and the submit button are bound for clicks only, with no field.
    view = Utils.findRequiredView(source, R.id.rly_take_money_code, "method 'onClickView'");
    typeSelectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_submit, "method 'onClickView'");
    submitView = view;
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
    AddTakeMoneyCodeActivity target = this.target;
    // After the first unbind target is null, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivQrCode = null;
    target.etName = null;
    target.tvTakeMoneyCode = null;

    // Clearing the listeners stops the views from holding the activity.
    qrCodeView.setOnClickListener(null);
    qrCodeView = null;
    typeSelectView.setOnClickListener(null);
    typeSelectView = null;
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
