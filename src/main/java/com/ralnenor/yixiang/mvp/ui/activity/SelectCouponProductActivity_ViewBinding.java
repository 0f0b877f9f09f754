/*
 * Connects SelectCouponProductActivity's rvList field and its confirm button to the activity, and
 * releases both in unbind. The constructor assigns the required list view and routes debounced
 * confirm clicks to onClickView. unbind clears the field, detaches the listener and throws if it
 * is called a second time.
 */
package com.ralnenor.yixiang.mvp.ui.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.kunminx.linkage.LinkageRecyclerView;
import com.ralnenor.yixiang.R;

public class SelectCouponProductActivity_ViewBinding implements Unbinder {
    public SelectCouponProductActivity target;

    /**
     * Held only so unbind can remove its click listener.
     */
    public View viewConfirm;

    @UiThread
    public SelectCouponProductActivity_ViewBinding(final SelectCouponProductActivity target, View source) {
        this.target = target;

        View view;
        // Throws an exception naming rvList if the layout has no rv_list view, instead of leaving
        // the field null.
        target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", LinkageRecyclerView.class);
        view = Utils.findRequiredView(source, R.id.confirm_button, "method 'onClickView'");
        viewConfirm = view;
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
        SelectCouponProductActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvList = null;

        viewConfirm.setOnClickListener(null);
        viewConfirm = null;
    }
}
