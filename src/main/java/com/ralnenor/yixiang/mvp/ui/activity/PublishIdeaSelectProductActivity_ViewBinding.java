/*
 * Binds the list and swipe-refresh views of PublishIdeaSelectProductActivity by id, failing with a
 * message that names the field if either is missing from the layout. unbind clears both fields
 * again and throws if it is called a second time.
 */
package com.ralnenor.yixiang.mvp.ui.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralnenor.yixiang.R;

public class PublishIdeaSelectProductActivity_ViewBinding implements Unbinder {
  public PublishIdeaSelectProductActivity target;

  @UiThread
  public PublishIdeaSelectProductActivity_ViewBinding(PublishIdeaSelectProductActivity target,
      View source) {
    // Keeping the target lets unbind clear its fields and detect a repeated call.
    this.target = target;

    target.rvList = Utils.findRequiredViewAsType(source, R.id.rvList, "field 'rvList'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mSwipeRefreshLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PublishIdeaSelectProductActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvList = null;
    target.mSwipeRefreshLayout = null;
  }
}
