/*
 * Binds a StoreAnnouncementActivity's content field, count label and list to views found in the
 * source view, and routes clicks on tv_submit to its onClickView. unbind clears all of these
 * again.
 */
package com.ralnenor.yixiang.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralnenor.yixiang.R;

public class StoreAnnouncementActivity_ViewBinding implements Unbinder {
  public StoreAnnouncementActivity target;

  /**
   * Kept so unbind can remove the click listener set on the submit view.
   */
  public View submitView;

  @UiThread
  public StoreAnnouncementActivity_ViewBinding(final StoreAnnouncementActivity target,
      View source) {
    this.target = target;

    View view;
    target.etAnnouncementContent = Utils.findRequiredViewAsType(source, R.id.et_announcement_content, "field 'etAnnouncementContent'", EditText.class);
    target.tvTextCount = Utils.findRequiredViewAsType(source, R.id.tv_text_count, "field 'tvTextCount'", TextView.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_submit, "method 'onClickView'");
    submitView = view;
    // DebouncingOnClickListener filters out rapid repeated clicks before calling doClick, so a
    // quick double tap on submit reaches onClickView once.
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
    StoreAnnouncementActivity target = this.target;
    // Unbinding twice throws, because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etAnnouncementContent = null;
    target.tvTextCount = null;
    target.rvList = null;

    // Clearing the listener drops the anonymous listener's reference to the activity.
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
