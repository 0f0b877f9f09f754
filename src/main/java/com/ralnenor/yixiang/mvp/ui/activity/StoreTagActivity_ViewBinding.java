/*
 * Butter Knife binding for StoreTagActivity: the constructor finds each required view in source,
 * assigns it to the activity's fields and sends clicks on the tag-more link and the pay area to
 * onClickView through debouncing listeners. unbind may run only once; it nulls the fields and
 * detaches both listeners.
 */
package com.ralnenor.yixiang.mvp.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralnenor.yixiang.R;
import com.ralnenor.yixiang.widget.MyGridView;

public class StoreTagActivity_ViewBinding implements Unbinder {
  public StoreTagActivity target;

  public View tagMoreView;

  public View payView;

  @UiThread
  public StoreTagActivity_ViewBinding(final StoreTagActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is absent from source, naming the field in its
    // message.
    target.rvCondition = Utils.findRequiredViewAsType(source, R.id.rv_condition, "field 'rvCondition'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_tag_more, "field 'tvTagMore' and method 'onClickView'");
    target.tvTagMore = Utils.castView(view, R.id.tv_tag_more, "field 'tvTagMore'", TextView.class);
    // The clickable views are kept so unbind can remove their listeners.
    tagMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    target.gvShowTime = Utils.findRequiredViewAsType(source, R.id.gv_show_time, "field 'gvShowTime'", MyGridView.class);
    target.gvPushRange = Utils.findRequiredViewAsType(source, R.id.gv_push_range, "field 'gvPushRange'", MyGridView.class);
    target.tvPayAmount = Utils.findRequiredViewAsType(source, R.id.tv_pay_amount, "field 'tvPayAmount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.cl_pay, "method 'onClickView'");
    payView = view;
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
    StoreTagActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind throw instead of touching views that are already
    // cleared.
    this.target = null;

    target.rvCondition = null;
    target.tvTagMore = null;
    target.gvShowTime = null;
    target.gvPushRange = null;
    target.tvPayAmount = null;

    tagMoreView.setOnClickListener(null);
    tagMoreView = null;
    payView.setOnClickListener(null);
    payView = null;
  }
}
