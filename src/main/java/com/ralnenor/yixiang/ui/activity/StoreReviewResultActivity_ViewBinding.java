/*
 * Butter Knife binding for StoreReviewResultActivity. The constructor finds the status icon, the
 * result title and the reason text by id in source and assigns them to the activity's fields.
 * unbind sets those three fields back to null. Each lookup fails at bind time if its view is
 * missing or has the wrong type.
 */
package com.ralnenor.yixiang.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralnenor.yixiang.R;

public class StoreReviewResultActivity_ViewBinding implements Unbinder {
    public StoreReviewResultActivity target;

    @UiThread
    public StoreReviewResultActivity_ViewBinding(StoreReviewResultActivity target, View source) {
        this.target = target;

        // The description string names the field, so any lookup failure points to the member whose
        // view is missing.
        target.ivStatus = Utils.findRequiredViewAsType(source, R.id.iv_status, "field 'ivStatus'", ImageView.class);
        target.tvReviewResult = Utils.findRequiredViewAsType(source, R.id.tv_reviewResult, "field 'tvReviewResult'", TextView.class);
        target.tvReason = Utils.findRequiredViewAsType(source, R.id.tv_reason, "field 'tvReason'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        StoreReviewResultActivity target = this.target;
        // Guards against unbinding twice; after the first call target is null and later calls
        // throw.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivStatus = null;
        target.tvReviewResult = null;
        target.tvReason = null;
    }
}
