/*
 * Connects PublishStoreActiveActivity's three view fields and three buttons to the activity, and
 * undoes that in unbind. The constructor looks up each required view in source and assigns it into
 * the activity. It then attaches a Butter Knife debouncing listener to each button that forwards
 * to target.onClick. The button views are kept in fields so unbind can detach those listeners
 * later.
 */
package com.ralnenor.yixiang.mvp.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralnenor.yixiang.R;

public class PublishStoreActiveActivity_ViewBinding implements Unbinder {
    public PublishStoreActiveActivity target;

    /**
     * Kept only so unbind can remove their click listeners.
     */
    public View viewCancel;
    public View viewPublish;
    public View viewLocation;

    @UiThread
    public PublishStoreActiveActivity_ViewBinding(final PublishStoreActiveActivity target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws an exception naming the field if the layout lacks that id,
        // instead of leaving the field null.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recyclerView'", RecyclerView.class);
        target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
        target.tvPublishLocation = Utils.findRequiredViewAsType(source, R.id.tv_publish_location, "field 'tvPublishLocation'", TextView.class);
        view = Utils.findRequiredView(source, R.id.cancel_button, "method 'onClick'");
        viewCancel = view;
        // DebouncingOnClickListener drops rapid repeat clicks, so a quick double tap on publish
        // does not start two uploads.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.publish_button, "method 'onClick'");
        viewPublish = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.location_button, "method 'onClick'");
        viewLocation = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        PublishStoreActiveActivity target = this.target;
        // A second unbind call throws here, because target was already cleared by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.etContent = null;
        target.tvPublishLocation = null;

        // Listeners are removed before the references are dropped, so the buttons no longer call
        // into the finished activity.
        viewCancel.setOnClickListener(null);
        viewCancel = null;
        viewPublish.setOnClickListener(null);
        viewPublish = null;
        viewLocation.setOnClickListener(null);
        viewLocation = null;
    }
}
