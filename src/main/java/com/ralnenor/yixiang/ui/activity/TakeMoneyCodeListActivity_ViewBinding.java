/*
 * Butter Knife binding for TakeMoneyCodeListActivity. It assigns rv_list to the activity's rvList
 * field and routes clicks on ll_addButton to onClickView. unbind clears the field and removes the
 * listener.
 */
package com.ralnenor.yixiang.ui.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralnenor.yixiang.R;

public class TakeMoneyCodeListActivity_ViewBinding implements Unbinder {
    public TakeMoneyCodeListActivity target;

    /**
     * Only the click needs this view, so it is kept here rather than on the activity, and unbind
     * can later detach its listener.
     */
    public View viewAddButton;

    @UiThread
    public TakeMoneyCodeListActivity_ViewBinding(final TakeMoneyCodeListActivity target, View source) {
        this.target = target;

        View view;
        target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
        // The description mentions only the method, because ll_addButton backs no field on the
        // activity.
        view = Utils.findRequiredView(source, R.id.ll_addButton, "method 'onClickView'");
        viewAddButton = view;
        // The debouncing listener filters rapid repeat taps, so one tap does not start
        // AddTakeMoneyCodeActivity twice.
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
        TakeMoneyCodeListActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvList = null;

        // Detaching the listener drops the button's reference to the activity.
        viewAddButton.setOnClickListener(null);
        viewAddButton = null;
    }
}
