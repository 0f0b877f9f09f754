/*
 * Butter Knife binding that stores the rv_list view in StoreReviewListActivity.rvList and clears
 * it again on unbind. The lookup fails at bind time if the view is absent.
 */
package com.ralnenor.yixiang.ui.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralnenor.yixiang.R;

public class StoreReviewListActivity_ViewBinding implements Unbinder {
    public StoreReviewListActivity target;

    @UiThread
    public StoreReviewListActivity_ViewBinding(StoreReviewListActivity target, View source) {
        this.target = target;

        target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        StoreReviewListActivity target = this.target;
        // A second unbind call throws rather than running twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvList = null;
    }
}
