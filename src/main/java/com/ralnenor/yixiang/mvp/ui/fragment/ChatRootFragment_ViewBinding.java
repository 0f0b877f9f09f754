/*
 * Binds the views of the ChatRootFragment layout to the fragment's fields and sends taps on five
 * of them to the fragment's single onClick method. The constructor looks up each view by id in the
 * source hierarchy. Each clickable view is also kept in a field of this object, so unbind can
 * later detach its listener. unbind clears both the fragment fields and the listeners, and it can
 * run only once: a second call finds target null and throws.
 */
package com.ralnenor.yixiang.mvp.ui.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralnenor.yixiang.R;
import com.ralnenor.yixiang.widget.MaxHeightRecyclerView;

public class ChatRootFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind. unbind treats null here as the sign that the bindings
   * were already cleared.
   */
  public ChatRootFragment target;

  /**
   * Kept only so unbind can remove the listener. The fragment's own btnSend field is nulled
   * separately.
   */
  public View btnSendView;

  public View llyReceiveAddressView;

  public View llyInviteFriendView;

  public View imgCameraView;

  public View llyOrderView;

  @UiThread
  public ChatRootFragment_ViewBinding(ChatRootFragment target, View source) {
    this.target = target;

    // view is reused for each clickable lookup. It is found once, cast into the fragment field if
    // there is one, stored in the matching *View field, and then given a listener.
    View view;
    // findRequiredViewAsType throws if the id is absent from source or the view is not of the
    // given class. The quoted text names the field in that error.
    target.llyContent = Utils.findRequiredViewAsType(source, R.id.llyContent, "field 'llyContent'", LinearLayout.class);
    target.etContent = Utils.findRequiredViewAsType(source, R.id.etContent, "field 'etContent'", EditText.class);
    target.llyMore = Utils.findRequiredViewAsType(source, R.id.llyMore, "field 'llyMore'", LinearLayout.class);
    target.flyBottomRoot = Utils.findRequiredViewAsType(source, R.id.flyBottomRoot, "field 'flyBottomRoot'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.btnSend, "field 'btnSend' and method 'onClick'");
    target.btnSend = Utils.castView(view, R.id.btnSend, "field 'btnSend'", TextView.class);
    btnSendView = view;
    // DebouncingOnClickListener suppresses repeated clicks in quick succession. All five listeners
    // pass the tapped view, so onClick can tell them apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View source) {
        target.onClick(source);
      }
    });
    target.ivMore = Utils.findRequiredViewAsType(source, R.id.ivMore, "field 'ivMore'", ImageView.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rvList, "field 'rvList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.llyReceiveAddress, "field 'llyReceiveAddress' and method 'onClick'");
    target.llyReceiveAddress = Utils.castView(view, R.id.llyReceiveAddress, "field 'llyReceiveAddress'", LinearLayout.class);
    llyReceiveAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View source) {
        target.onClick(source);
      }
    });
    view = Utils.findRequiredView(source, R.id.llyInviteFriend, "field 'llyInviteFriend' and method 'onClick'");
    target.llyInviteFriend = Utils.castView(view, R.id.llyInviteFriend, "field 'llyInviteFriend'", LinearLayout.class);
    llyInviteFriendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View source) {
        target.onClick(source);
      }
    });
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.rvBottomOrder = Utils.findRequiredViewAsType(source, R.id.rvBottomOrder, "field 'rvBottomOrder'", MaxHeightRecyclerView.class);
    target.llySendRoot = Utils.findRequiredViewAsType(source, R.id.llySendRoot, "field 'llySendRoot'", LinearLayout.class);
    target.tvInviteCount = Utils.findRequiredViewAsType(source, R.id.tvInviteCount, "field 'tvInviteCount'", TextView.class);
    // imgCamera and llyOrder have no fragment field. Only their listener is bound, so this object
    // holds the only reference to them.
    view = Utils.findRequiredView(source, R.id.imgCamera, "method 'onClick'");
    imgCameraView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View source) {
        target.onClick(source);
      }
    });
    view = Utils.findRequiredView(source, R.id.llyOrder, "method 'onClick'");
    llyOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View source) {
        target.onClick(source);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied into a local before this.target is nulled, so the fragment fields can still be
    // cleared through it.
    ChatRootFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llyContent = null;
    target.etContent = null;
    target.llyMore = null;
    target.flyBottomRoot = null;
    target.btnSend = null;
    target.ivMore = null;
    target.rvList = null;
    target.llyReceiveAddress = null;
    target.llyInviteFriend = null;
    target.swipeRefreshLayout = null;
    target.rvBottomOrder = null;
    target.llySendRoot = null;
    target.tvInviteCount = null;

    // Listeners are removed as well as references nulled, so a view that outlives the binding no
    // longer calls into the fragment.
    btnSendView.setOnClickListener(null);
    btnSendView = null;
    llyReceiveAddressView.setOnClickListener(null);
    llyReceiveAddressView = null;
    llyInviteFriendView.setOnClickListener(null);
    llyInviteFriendView = null;
    imgCameraView.setOnClickListener(null);
    imgCameraView = null;
    llyOrderView.setOnClickListener(null);
    llyOrderView = null;
  }
}
