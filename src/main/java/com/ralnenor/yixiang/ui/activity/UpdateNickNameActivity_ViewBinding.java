/*
 * Binds the nickname EditText and the OK button found under the given source view to the activity,
 * and sends OK clicks through a debouncing listener to the activity's onClick. unbind may run only
 * once: it clears the field and the click listener, and a second call finds target already null
 * and throws IllegalStateException.
 */
package com.ralnenor.yixiang.ui.activity;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralnenor.yixiang.R;

public class UpdateNickNameActivity_ViewBinding implements Unbinder {
    public UpdateNickNameActivity target;

    /**
     * Kept so unbind can remove the listener from the same button it was set on.
     */
    public View clickView;

    @UiThread
    public UpdateNickNameActivity_ViewBinding(final UpdateNickNameActivity target, View source) {
        this.target = target;

        View view;
        target.etNickName = Utils.findRequiredViewAsType(source, R.id.et_nickName, "field 'etNickName'", EditText.class);
        view = Utils.findRequiredView(source, R.id.btn_OK, "method 'onClick'");
        clickView = view;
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
        UpdateNickNameActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etNickName = null;

        clickView.setOnClickListener(null);
        clickView = null;
    }
}
