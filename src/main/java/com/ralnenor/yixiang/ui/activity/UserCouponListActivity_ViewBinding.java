/*
 * Finds the RecyclerView with id rvList under the source view and assigns it to the activity's
 * rvList field. unbind clears that field and the held activity, so a second unbind finds activity
 * null and throws IllegalStateException.
 */
package com.ralnenor.yixiang.ui.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralnenor.yixiang.R;

/**
 * 优惠券
 */
public class UserCouponListActivity_ViewBinding implements Unbinder {
    public UserCouponListActivity activity;

    @UiThread
    public UserCouponListActivity_ViewBinding(UserCouponListActivity activity, View source) {
        this.activity = activity;
        activity.rvList = Utils.findRequiredViewAsType(source, R.id.rvList, "field 'rvList'", RecyclerView.class);

    }

    @Override
    @CallSuper
    public void unbind() {
        UserCouponListActivity activity = this.activity;
        if (activity == null) throw new IllegalStateException("Bindings already cleared.");
        this.activity = null;
        activity.rvList = null;

    }
}
