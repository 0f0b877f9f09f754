/*
 * Looks up the fragment's rvList and mSwipeRefreshLayout in the given view by id, failing if
 * either is missing or of another type, and unbind sets those fields back to null. The constructor
 * must run before the fragment uses the views. unbind works only once: a second call throws
 * IllegalStateException because the fragment reference is already cleared.
 */
package com.ralnenor.yixiang.mvp.ui.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralnenor.yixiang.R;

public class StoreDynamicFragment_ViewBinding implements Unbinder {

    public StoreDynamicFragment fragment;

    @UiThread public StoreDynamicFragment_ViewBinding(StoreDynamicFragment fragment, View source) {
        this.fragment = fragment;
        fragment.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
        fragment.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mSwipeRefreshLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    }

    @Override @CallSuper public void unbind() {
        StoreDynamicFragment fragment = this.fragment;
        if (fragment == null) throw new IllegalStateException("Bindings already cleared.");
        this.fragment = null;

        fragment.rvList = null;
        fragment.mSwipeRefreshLayout = null;
    }
}
