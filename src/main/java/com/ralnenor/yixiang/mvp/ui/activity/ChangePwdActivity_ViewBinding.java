/*
 * Looks up the three input fields, the code text and the submit button in the given source view
 * and stores them on the ChangePwdActivity. Clicks on the code text and the submit button go to
 * the activity's onClickView through debouncing listeners, which drop rapid repeat taps. The two
 * clickable views are also kept in fields so that unbind can detach their listeners later. Binding
 * happens once in the constructor, and unbind clears the activity's fields and the listeners and
 * may be called only once.
 */
package com.ralnenor.yixiang.mvp.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralnenor.yixiang.R;

public class ChangePwdActivity_ViewBinding implements Unbinder {
  public ChangePwdActivity target;

  public View viewGetCode;

  public View viewConfirm;

  @UiThread
  public ChangePwdActivity_ViewBinding(final ChangePwdActivity target, View source) {
    this.target = target;

    View view;
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.etSms = Utils.findRequiredViewAsType(source, R.id.et_sms, "field 'etSms'", EditText.class);
    target.etNewPwd = Utils.findRequiredViewAsType(source, R.id.et_new_pwd, "field 'etNewPwd'", EditText.class);
    // The code text is fetched as a plain View first, so the same reference can be cast into the
    // typed field and also kept here for detaching its listener.
    view = Utils.findRequiredView(source, R.id.tv_get_code, "field 'tvGetCode' and method 'onClickView'");
    target.tvGetCode = Utils.castView(view, R.id.tv_get_code, "field 'tvGetCode'", TextView.class);
    viewGetCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnConfirm' and method 'onClickView'");
    target.btnConfirm = Utils.castView(view, R.id.btn_submit, "field 'btnConfirm'", Button.class);
    viewConfirm = view;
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
    ChangePwdActivity target = this.target;
    // The first call nulls target, so any second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etPhone = null;
    target.etSms = null;
    target.etNewPwd = null;
    target.tvGetCode = null;
    target.btnConfirm = null;

    viewGetCode.setOnClickListener(null);
    viewGetCode = null;
    viewConfirm.setOnClickListener(null);
    viewConfirm = null;
  }
}
