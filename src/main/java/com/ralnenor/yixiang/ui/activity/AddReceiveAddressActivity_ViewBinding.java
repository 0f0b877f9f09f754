/*
 * Binds the address form's three EditTexts, the default switch and the address label to the
 * activity, and sends debounced clicks on the label and the submit button to onClickView. unbind
 * clears the target first, then the five fields and both click listeners, and a second call throws
 * IllegalStateException.
 */
package com.ralnenor.yixiang.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralnenor.yixiang.R;

public class AddReceiveAddressActivity_ViewBinding implements Unbinder {
    public AddReceiveAddressActivity target;

    public View viewSelectAddress;

    public View viewSubmit;

    @UiThread
    public AddReceiveAddressActivity_ViewBinding(final AddReceiveAddressActivity target,
        View source) {
        this.target = target;

        View view;
        target.etReceiveName = Utils.findRequiredViewAsType(source, R.id.et_receive_name, "field 'etReceiveName'", EditText.class);
        target.etReceivePhone = Utils.findRequiredViewAsType(source, R.id.et_receive_phone, "field 'etReceivePhone'", EditText.class);
        target.etDetailAddress = Utils.findRequiredViewAsType(source, R.id.et_detail_address, "field 'etDetailAddress'", EditText.class);
        target.shAddress = Utils.findRequiredViewAsType(source, R.id.sh_address, "field 'shAddress'", Switch.class);
        // tv_select_address is both a field and a click target, so this single lookup serves both
        // uses.
        view = Utils.findRequiredView(source, R.id.tv_select_address, "field 'tvSelectAddress' and method 'onClickView'");
        // The cast fails with the quoted description if the view is not a TextView.
        target.tvSelectAddress = Utils.castView(view, R.id.tv_select_address, "field 'tvSelectAddress'", TextView.class);
        // Kept so that unbind can detach the listener from this view.
        viewSelectAddress = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickView(v);
            }
        });
        // The submit button has no field on the activity; this reference exists only for unbind.
        view = Utils.findRequiredView(source, R.id.tv_submit, "method 'onClickView'");
        viewSubmit = view;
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
        AddReceiveAddressActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes a repeated unbind fail at the check above instead of working
        // on views that were already released.
        this.target = null;

        target.etReceiveName = null;
        target.etReceivePhone = null;
        target.etDetailAddress = null;
        target.shAddress = null;
        target.tvSelectAddress = null;

        // Each anonymous listener captures the activity, so removing the listeners drops those
        // references from the views.
        viewSelectAddress.setOnClickListener(null);
        viewSelectAddress = null;
        viewSubmit.setOnClickListener(null);
        viewSubmit = null;
    }
}
