/*
 * Binds ChatSelectAddressActivity's views. The constructor looks up the list and the send label in
 * source, and fails if either is missing or mistyped. It routes clicks on the label to onClickView
 * through a debouncing listener. unbind nulls both fields and removes the listener, and can run
 * only once.
 */
package com.ralnenor.yixiang.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralnenor.yixiang.R;

public class ChatSelectAddressActivity_ViewBinding implements Unbinder {
  public ChatSelectAddressActivity target;

  /**
   * Holds the clickable label so its listener can be removed after the activity's fields are
   * nulled.
   */
  public View tvAddAddressView;

  @UiThread
  public ChatSelectAddressActivity_ViewBinding(final ChatSelectAddressActivity target, View source) {
    this.target = target;

    View view;
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    // The description names the field and the handler method, and appears in the error raised if
    // the view is missing.
    view = Utils.findRequiredView(source, R.id.tv_add_address, "field 'tvAddAddress' and method 'onClickView'");
    target.tvAddAddress = Utils.castView(view, R.id.tv_add_address, "field 'tvAddAddress'", TextView.class);
    tvAddAddressView = view;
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
    ChatSelectAddressActivity target = this.target;
    // A null target means unbind already ran; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvList = null;
    target.tvAddAddress = null;

    tvAddAddressView.setOnClickListener(null);
    tvAddAddressView = null;
  }
}
