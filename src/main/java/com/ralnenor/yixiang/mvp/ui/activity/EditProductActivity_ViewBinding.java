/*
 * Binds EditProductActivity's views and clicks: the constructor looks up each id in source,
 * assigns the typed view to the matching activity field, and gives rly_size, rly_product_sort and
 * next click listeners that call onClickView. unbind undoes this by nulling the fields and
 * removing the listeners, and it works only once.
 */
package com.ralnenor.yixiang.mvp.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralnenor.yixiang.R;

public class EditProductActivity_ViewBinding implements Unbinder {
    private EditProductActivity target;

    /**
     * Kept so unbind can remove the listeners; rly_product_sort and next have no activity field of
     * their own.
     */
    private View viewRlySize;
    private View viewRlyProductSort;
    private View viewNext;

    @UiThread
    public EditProductActivity_ViewBinding(final EditProductActivity target, View source) {
        this.target = target;

        View view;
        // Fails with the quoted description when an id is missing or of another type, so the
        // layout and fields must stay in step.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_product_image, "field 'recyclerView'", RecyclerView.class);
        target.tvPicCount = Utils.findRequiredViewAsType(source, R.id.tv_pic_count, "field 'tvPicCount'", TextView.class);
        target.etProductName = Utils.findRequiredViewAsType(source, R.id.et_product_name, "field 'etProductName'", EditText.class);
        target.tvNameCount = Utils.findRequiredViewAsType(source, R.id.tv_name_count, "field 'tvNameCount'", TextView.class);
        target.etProductDes = Utils.findRequiredViewAsType(source, R.id.et_product_des, "field 'etProductDes'", EditText.class);
        target.tvProductSort = Utils.findRequiredViewAsType(source, R.id.tv_product_sort, "field 'tvProductSort'", TextView.class);
        target.etPrice = Utils.findRequiredViewAsType(source, R.id.et_price, "field 'etPrice'", EditText.class);
        target.etStock = Utils.findRequiredViewAsType(source, R.id.et_stock, "field 'etStock'", EditText.class);
        // rly_size is both a field and a click target, so it is found once, cast for the field,
        // and given the listener.
        view = Utils.findRequiredView(source, R.id.rly_size, "field 'rlySize' and method 'onClickView'");
        target.rlySize = Utils.castView(view, R.id.rly_size, "field 'rlySize'", RelativeLayout.class);
        viewRlySize = view;
        // The debouncing listener drops rapid repeat clicks, so a quick double tap reaches
        // onClickView only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickView(v);
            }
        });
        target.rlyPrice = Utils.findRequiredViewAsType(source, R.id.rly_price, "field 'rlyPrice'", RelativeLayout.class);
        target.rlyStock = Utils.findRequiredViewAsType(source, R.id.rly_stock, "field 'rlyStock'", RelativeLayout.class);
        target.swSize = Utils.findRequiredViewAsType(source, R.id.sw_size, "field 'swSize'", Switch.class);
        target.tvSetSize = Utils.findRequiredViewAsType(source, R.id.tv_set_size, "field 'tvSetSize'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rly_product_sort, "method 'onClickView'");
        viewRlyProductSort = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickView(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.next, "method 'onClickView'");
        viewNext = view;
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
        EditProductActivity target = this.target;
        // A null target means unbind already ran. Clearing it first makes any second call throw.
        if(target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.recyclerView = null;
        target.tvPicCount = null;
        target.etProductName = null;
        target.tvNameCount = null;
        target.etProductDes = null;
        target.tvProductSort = null;
        target.etPrice = null;
        target.etStock = null;
        target.rlySize = null;
        target.rlyPrice = null;
        target.rlyStock = null;
        target.swSize = null;
        target.tvSetSize = null;

        // Removing the listeners stops the views from holding references back to the activity.
        viewRlySize.setOnClickListener(null);
        viewRlySize = null;
        viewRlyProductSort.setOnClickListener(null);
        viewRlyProductSort = null;
        viewNext.setOnClickListener(null);
        viewNext = null;
    }
}
