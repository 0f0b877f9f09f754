/*
 * Connects a GroupChatActivity to its inflated layout. Two views are stored in the activity's
 * fields, and clicks on three views are routed to the activity's onClick. unbind clears both
 * fields and all three listeners exactly once.
 */
package com.ralnenor.yixiang.mvp.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralnenor.yixiang.R;

public class GroupChatActivity_ViewBinding implements Unbinder {
    /**
     * Non-null until unbind runs. unbind checks it to refuse a repeated call.
     */
    public GroupChatActivity target;

    /**
     * Each of these three fields keeps a clickable view only so unbind can detach its listener.
     */
    public View viewTvMore;

    public View viewLlyZfb;

    public View viewLlyWx;

    @UiThread
    public GroupChatActivity_ViewBinding(final GroupChatActivity target, View source) {
        this.target = target;

        View view;
        // One lookup supplies both the typed tvMore field and the view that receives the listener.
        view = Utils.findRequiredView(source, R.id.tv_more, "field 'tvMore' and method 'onClick'");
        target.tvMore = Utils.castView(view, R.id.tv_more, "field 'tvMore'", ImageView.class);
        viewTvMore = view;
        // All three debounced listeners call the activity's onClick with the clicked view. That
        // method switches on the view's id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // llyPay is bound as a plain field. Only its child views lly_zfb and lly_wx get click
        // listeners.
        target.llyPay = Utils.findRequiredViewAsType(source, R.id.lly_pay, "field 'llyPay'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.lly_zfb, "method 'onClick'");
        viewLlyZfb = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.lly_wx, "method 'onClick'");
        viewLlyWx = view;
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
        GroupChatActivity target = this.target;
        // A second unbind throws instead of reaching fields that are already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvMore = null;
        target.llyPay = null;

        // Detaching the listeners stops clicks from reaching an activity whose bindings were
        // cleared.
        viewTvMore.setOnClickListener(null);
        viewTvMore = null;
        viewLlyZfb.setOnClickListener(null);
        viewLlyZfb = null;
        viewLlyWx.setOnClickListener(null);
        viewLlyWx = null;
    }
}
