/*
 * Binds the detail activity's four annotated views from the inflated layout and routes taps on the
 * send button to onClick through a debouncing listener. The header widgets are not handled here.
 * unbind clears those fields and the listener, and it can run only once; a second call throws.
 */
package com.ralnenor.yixiang.mvp.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralnenor.yixiang.R;

public class StoreDynamicDetailActivity_ViewBinding implements Unbinder {
  public StoreDynamicDetailActivity target;

  public View viewSendComment;

  @UiThread
  public StoreDynamicDetailActivity_ViewBinding(final StoreDynamicDetailActivity target,
      View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has the wrong type, and names the field
    // in the error message.
    target.llyCommentRoot = Utils.findRequiredViewAsType(source, R.id.llyCommentRoot, "field 'llyCommentRoot'", LinearLayout.class);
    target.etCommentContent = Utils.findRequiredViewAsType(source, R.id.etCommentContent, "field 'etCommentContent'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_send_comment, "field 'tv_send_comment' and method 'onClick'");
    target.tv_send_comment = Utils.castView(view, R.id.tv_send_comment, "field 'tv_send_comment'", TextView.class);
    // The send view is kept so that unbind can remove its listener after the activity's field has
    // been cleared.
    viewSendComment = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rvList, "field 'rvList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StoreDynamicDetailActivity target = this.target;
    // A second unbind fails here because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llyCommentRoot = null;
    target.etCommentContent = null;
    target.tv_send_comment = null;
    target.rvList = null;

    viewSendComment.setOnClickListener(null);
    viewSendComment = null;
  }
}
