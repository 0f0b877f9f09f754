/*
 * Attaches the logo and name views of GroupSearchResultActivity and routes the apply button to its
 * onClick through a debouncing listener. The button view is kept so that unbind can detach the
 * listener. unbind clears everything and throws if it is called twice.
 */
package com.ralnenor.yixiang.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralnenor.yixiang.R;

public class GroupSearchResultActivity_ViewBinding implements Unbinder {
  private GroupSearchResultActivity target;

  private View applyButtonView;

  @UiThread
  public GroupSearchResultActivity_ViewBinding(final GroupSearchResultActivity target,
      View source) {
    this.target = target;

    View view;
    target.ivGroupLogo = Utils.findRequiredViewAsType(source, R.id.ivGroupLogo, "field 'ivGroupLogo'", ImageView.class);
    target.tvGroupName = Utils.findRequiredViewAsType(source, R.id.tvGroupName, "field 'tvGroupName'", TextView.class);
    // If applyButton is not in the layout, this throws, and the description string names onClick
    // in the exception.
    view = Utils.findRequiredView(source, R.id.applyButton, "method 'onClick'");
    applyButtonView = view;
    // Debouncing stops a rapid double tap from sending two join requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GroupSearchResultActivity target = this.target;
    // target doubles as the already-unbound flag.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivGroupLogo = null;
    target.tvGroupName = null;

    // Clearing the listener releases the anonymous listener's reference to the activity.
    applyButtonView.setOnClickListener(null);
    applyButtonView = null;
  }
}
