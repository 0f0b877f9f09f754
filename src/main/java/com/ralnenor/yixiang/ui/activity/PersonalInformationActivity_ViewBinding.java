/*
 * Binds the avatar and nickname views, and wires the four profile rows to the activity's
 * onClickView through debouncing click listeners. The row views are kept in fields only so that
 * unbind can remove their listeners and drop them.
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
import com.ralnenor.yixiang.widget.NiceImageView;

public class PersonalInformationActivity_ViewBinding implements Unbinder {
  public PersonalInformationActivity target;

  public View avatarView;

  public View nickNameView;

  public View qrCodeView;

  public View addressView;

  @UiThread
  public PersonalInformationActivity_ViewBinding(PersonalInformationActivity target,
      View source) {
    this.target = target;

    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.ivAvatar, "field 'ivAvatar'", NiceImageView.class);
    target.tvNickName = Utils.findRequiredViewAsType(source, R.id.tvNickName, "field 'tvNickName'", TextView.class);
    // One local is reused for each row: it is looked up, saved to its field, then given a
    // listener.
    View view;
    view = Utils.findRequiredView(source, R.id.rlAvatar, "method 'onClickView'");
    avatarView = view;
    // The debouncing listener ignores a click that arrives before the main loop has re-enabled
    // clicks after the previous one, so a double tap opens one screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Uses the constructor argument, so it does not depend on this.target, which unbind
        // clears.
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlNickName, "method 'onClickView'");
    nickNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlQrCode, "method 'onClickView'");
    qrCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlReceiveAddress, "method 'onClickView'");
    addressView = view;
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
    PersonalInformationActivity target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivAvatar = null;
    target.tvNickName = null;

    // Removing the listeners stops the rows from calling into the activity after unbinding.
    avatarView.setOnClickListener(null);
    avatarView = null;
    nickNameView.setOnClickListener(null);
    nickNameView = null;
    qrCodeView.setOnClickListener(null);
    qrCodeView = null;
    addressView.setOnClickListener(null);
    addressView = null;
  }
}
