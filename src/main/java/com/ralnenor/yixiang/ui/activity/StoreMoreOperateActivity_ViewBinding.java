/*
 * Connects StoreMoreOperateActivity's six row fields to views found under a root. Each row follows
 * the same steps: find it by id, cast it to RelativeLayout, keep a private reference, and attach a
 * debouncing click listener that forwards to onClickView. unbind clears the target's fields first,
 * then uses the kept references to detach every listener, and it throws if called a second time.
 */
package com.ralnenor.yixiang.ui.activity;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralnenor.yixiang.R;

public class StoreMoreOperateActivity_ViewBinding implements Unbinder {
  public StoreMoreOperateActivity target;

  /**
   * One kept reference per clickable row; unbind needs these because the target's own fields are
   * nulled before the listeners are removed.
   */
  public View viewRlyVoucher;

  public View viewRlyGonggao;

  public View viewRlyStoreManage;

  public View viewRlyTag;

  public View viewRlyWithdraw;

  public View viewRlySetting;

  @UiThread
  public StoreMoreOperateActivity_ViewBinding(final StoreMoreOperateActivity target, View source) {
    this.target = target;

    View view;
    // Fails with an error naming the field and the click method if the layout lacks this id.
    view = Utils.findRequiredView(source, R.id.rlyVoucher, "field 'rlyVoucher' and method 'onClickView'");
    // The cast checks the type and reports the field name if the view is not a RelativeLayout.
    target.rlyVoucher = Utils.castView(view, R.id.rlyVoucher, "field 'rlyVoucher'", RelativeLayout.class);
    viewRlyVoucher = view;
    // Each listener captures target, so it holds the activity until unbind detaches it; debouncing
    // drops rapid repeat taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlyGonggao, "field 'rlyGonggao' and method 'onClickView'");
    target.rlyGonggao = Utils.castView(view, R.id.rlyGonggao, "field 'rlyGonggao'", RelativeLayout.class);
    viewRlyGonggao = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlyStoreManage, "field 'rlyStoreManage' and method 'onClickView'");
    target.rlyStoreManage = Utils.castView(view, R.id.rlyStoreManage, "field 'rlyStoreManage'", RelativeLayout.class);
    viewRlyStoreManage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlyTag, "field 'rlyTag' and method 'onClickView'");
    target.rlyTag = Utils.castView(view, R.id.rlyTag, "field 'rlyTag'", RelativeLayout.class);
    viewRlyTag = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlyWithdraw, "field 'rlyWithdraw' and method 'onClickView'");
    target.rlyWithdraw = Utils.castView(view, R.id.rlyWithdraw, "field 'rlyWithdraw'", RelativeLayout.class);
    viewRlyWithdraw = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    // The settings row is bound and clickable like the others, though the activity hides it and
    // its click case is empty.
    view = Utils.findRequiredView(source, R.id.rlySetting, "field 'rlySetting' and method 'onClickView'");
    target.rlySetting = Utils.castView(view, R.id.rlySetting, "field 'rlySetting'", RelativeLayout.class);
    viewRlySetting = view;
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
    StoreMoreOperateActivity target = this.target;
    // Null target means unbind already ran; a repeat call throws instead of failing on cleared
    // references.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields stops the activity from holding onto the destroyed views.
    target.rlyVoucher = null;
    target.rlyGonggao = null;
    target.rlyStoreManage = null;
    target.rlyTag = null;
    target.rlyWithdraw = null;
    target.rlySetting = null;

    // Removing the listeners breaks each view's reference back to the activity through the
    // captured target.
    viewRlyVoucher.setOnClickListener(null);
    viewRlyVoucher = null;
    viewRlyGonggao.setOnClickListener(null);
    viewRlyGonggao = null;
    viewRlyStoreManage.setOnClickListener(null);
    viewRlyStoreManage = null;
    viewRlyTag.setOnClickListener(null);
    viewRlyTag = null;
    viewRlyWithdraw.setOnClickListener(null);
    viewRlyWithdraw = null;
    viewRlySetting.setOnClickListener(null);
    viewRlySetting = null;
  }
}
