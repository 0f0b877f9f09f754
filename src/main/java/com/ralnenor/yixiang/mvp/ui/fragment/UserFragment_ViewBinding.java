/*
 * Wires UserFragment's fields and click handlers to a layout. The constructor looks up each view
 * in source and stores it on the fragment, and unbind later clears the same fields, so the two
 * lists of fields must stay in step. Required lookups throw if a view is missing, naming the field
 * or method in the message. Clicks go through a debouncing listener, which drops rapid repeated
 * taps.
 */
package com.ralnenor.yixiang.mvp.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralnenor.yixiang.R;
import com.ralnenor.yixiang.widget.NiceImageView;

/**
 * Binds UserFragment's views. Every clickable view forwards to onClickView, which switches on the
 * view id.
 */
public class UserFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, and also serves as the marker that bindings are already gone.
   */
  public UserFragment target;

  /**
   * Kept only so unbind can remove the listeners.
   */
  public View[] clickViews;

  @UiThread
  public UserFragment_ViewBinding(final UserFragment target, View source) {
    this.target = target;

    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mSwipeRefreshLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.vPro = Utils.findRequiredView(source, R.id.view_pro, "field 'vPro'");
    target.tvUniqueCode = Utils.findRequiredViewAsType(source, R.id.tvUniqueCode, "field 'tvUniqueCode'", TextView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tvUserName, "field 'tvUserName'", TextView.class);
    target.tvFragrantCoinCount = Utils.findRequiredViewAsType(source, R.id.tvFragrantCoinCount, "field 'tvFragrantCoinCount'", TextView.class);
    target.llyUserInfo = Utils.findRequiredViewAsType(source, R.id.llyUserInfo, "field 'llyUserInfo'", LinearLayout.class);
    target.circleImageView = Utils.findRequiredViewAsType(source, R.id.StatusIcon, "field 'circleImageView'", NiceImageView.class);
    // Every id here gets the same handler; adding a clickable view means appending its id here and
    // handling it in onClickView.
    int[] ids = {R.id.userInfo, R.id.tvGold, R.id.tvMember, R.id.btnGoOrder, R.id.btnGoCoupon, R.id.ivMyQrCode, R.id.btnSetting, R.id.ivCallService, 2131231506};
    // Sized from ids, so unbind can find every view that got a listener.
    clickViews = new View[ids.length];
    for (int i = 0; i < ids.length; i++) {
      clickViews[i] = Utils.findRequiredView(source, ids[i], "method 'onClickView'");
      // Each view gets its own listener instance, and each one calls the same target method with
      // the tapped view.
      clickViews[i].setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View source) {
          target.onClickView(source);
        }
      });
    }
  }

  /**
   * Throws on a second call. target is nulled before the fields are cleared, and every listener
   * set in the constructor is removed.
   */
  @Override
  @CallSuper
  public void unbind() {
    UserFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a second unbind fails at the check above even if clearing
    // stopped partway.
    this.target = null;

    target.mSwipeRefreshLayout = null;
    target.vPro = null;
    target.tvUniqueCode = null;
    target.tvUserName = null;
    target.tvFragrantCoinCount = null;
    target.llyUserInfo = null;
    target.circleImageView = null;

    for (View view : clickViews) {
      view.setOnClickListener(null);
    }
    // Dropped last, so this binding no longer holds references to the views.
    clickViews = null;
  }
}
