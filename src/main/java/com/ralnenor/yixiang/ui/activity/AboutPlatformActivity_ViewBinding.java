/*
 * Connects the about screen's views to the activity. The constructor fills tvVersionCode from the
 * source view and sends clicks on both links to onClickView. It keeps each clicked view so that
 * unbind can remove that view's listener. unbind clears the target first, so a second call throws
 * instead of touching views that were already released.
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

public class AboutPlatformActivity_ViewBinding implements Unbinder {
  public AboutPlatformActivity target;

  public View viewUserAgreement;

  public View viewPrivacyPolicy;

  @UiThread
  public AboutPlatformActivity_ViewBinding(final AboutPlatformActivity target, View source) {
    this.target = target;

    View view;
    // If the id is missing or the view is not a TextView, the lookup fails with the quoted field
    // description.
    target.tvVersionCode = Utils.findRequiredViewAsType(source, R.id.tv_version_code, "field 'tvVersionCode'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_user_agreement, "method 'onClickView'");
    viewUserAgreement = view;
    // Butterknife's debouncing listener ignores clicks for a short time after one is handled, so a
    // quick double tap does not open two pages.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_privacy_policy, "method 'onClickView'");
    viewPrivacyPolicy = view;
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
    AboutPlatformActivity target = this.target;
    // The target is nulled before the views are cleared, so only the first unbind gets past this
    // check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvVersionCode = null;

    viewUserAgreement.setOnClickListener(null);
    viewUserAgreement = null;
    viewPrivacyPolicy.setOnClickListener(null);
    viewPrivacyPolicy = null;
  }
}
