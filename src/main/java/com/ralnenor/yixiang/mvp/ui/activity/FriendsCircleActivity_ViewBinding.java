/*
 * Connects a FriendsCircleActivity to its inflated layout. The constructor looks up each view
 * under source, stores eight of them in the activity's fields, and routes clicks on three views to
 * the activity's OnClick. unbind undoes this once: it nulls those fields and detaches the three
 * listeners. The target field records whether the binding is still live.
 */
package com.ralnenor.yixiang.mvp.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralnenor.yixiang.R;

public class FriendsCircleActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until the first unbind call. unbind checks it to reject a second
     * call.
     */
    public FriendsCircleActivity target;

    /**
     * Kept only so unbind can remove the click listener from the send-comment view.
     */
    public View viewTvSendComment;

    /**
     * Holds the img_add view, so unbind can clear its listener.
     */
    public View viewVRoot;

    /**
     * Holds the llyBack view, so unbind can clear its listener.
     */
    public View viewVB;

    @UiThread
    public FriendsCircleActivity_ViewBinding(final FriendsCircleActivity target, View source) {
        this.target = target;

        View view;
        // Each required lookup fails as soon as an id is missing from source or has the wrong
        // type. The description string names the field in that failure.
        target.rlyRoot = Utils.findRequiredViewAsType(source, R.id.rly_root, "field 'rlyRoot'", RelativeLayout.class);
        target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
        target.llyTop = Utils.findRequiredViewAsType(source, R.id.lly_top, "field 'llyTop'", LinearLayout.class);
        target.vPro = Utils.findRequiredView(source, R.id.v_pro, "field 'vPro'");
        target.llyCommentRoot = Utils.findRequiredViewAsType(source, R.id.lly_comment_root, "field 'llyCommentRoot'", LinearLayout.class);
        target.etCommentContent = Utils.findRequiredViewAsType(source, R.id.et_comment_content, "field 'etCommentContent'", EditText.class);
        // The send-comment view is looked up once. That one instance is stored as a typed field,
        // kept for unbind, and given the listener.
        view = Utils.findRequiredView(source, R.id.tv_send_comment, "field 'tv_send_comment' and method 'OnClick'");
        target.tv_send_comment = Utils.castView(view, R.id.tv_send_comment, "field 'tv_send_comment'", TextView.class);
        viewTvSendComment = view;
        // All three debounced listeners pass the clicked view to the same target.OnClick. That
        // method tells the sources apart from the view it receives.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_refresh, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
        view = Utils.findRequiredView(source, R.id.img_add, "method 'OnClick'");
        viewVRoot = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.llyBack, "method 'OnClick'");
        viewVB = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        FriendsCircleActivity target = this.target;
        // A repeated unbind fails here instead of touching fields that were already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rlyRoot = null;
        target.rvList = null;
        target.llyTop = null;
        target.vPro = null;
        target.llyCommentRoot = null;
        target.etCommentContent = null;
        target.tv_send_comment = null;
        target.mSwipeRefreshLayout = null;

        // Removing the listeners stops these views from calling back into an activity whose
        // bindings are gone.
        viewTvSendComment.setOnClickListener(null);
        viewTvSendComment = null;
        viewVRoot.setOnClickListener(null);
        viewVRoot = null;
        viewVB.setOnClickListener(null);
        viewVB = null;
    }
}
