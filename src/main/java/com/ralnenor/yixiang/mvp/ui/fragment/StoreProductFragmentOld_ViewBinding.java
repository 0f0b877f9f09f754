/*
 * Connects StoreProductFragmentOld to its inflated layout. The constructor looks up five views by
 * id and writes them into the fragment's public fields. It also attaches click listeners on
 * btnGoShopping and btnGoCartList that both call onClickView. unbind undoes this by nulling those
 * fields and removing the listeners, and it works once per binding.
 */
package com.ralnenor.yixiang.mvp.ui.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralnenor.yixiang.R;

public class StoreProductFragmentOld_ViewBinding implements Unbinder {
  public StoreProductFragmentOld target;

  /**
   * Kept so unbind can remove the listener from the same view it was set on.
   */
  public View viewGoShopping;

  public View viewGoCartList;

  @UiThread
  public StoreProductFragmentOld_ViewBinding(final StoreProductFragmentOld target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException when the id is missing from source, so
    // the layout must contain each of these views; the string only names the field in that
    // message.
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rvList, "field 'rvList'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mSwipeRefreshLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.rvSort = Utils.findRequiredViewAsType(source, R.id.rvSort, "field 'rvSort'", RecyclerView.class);
    target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.drawerLayout, "field 'drawerLayout'", DrawerLayout.class);
    target.tvCartTotalAmount = Utils.findRequiredViewAsType(source, R.id.tvCartTotalAmount, "field 'tvCartTotalAmount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnGoShopping, "method 'onClickView'");
    viewGoShopping = view;
    // The debouncing listener ignores a click that comes before the main thread has handled the
    // previous one, so a fast double tap reaches onClickView once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnGoCartList, "method 'onClickView'");
    viewGoCartList = view;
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
    StoreProductFragmentOld target = this.target;
    // A second unbind finds target already null and throws, so each binding can be unbound only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvList = null;
    target.mSwipeRefreshLayout = null;
    target.rvSort = null;
    target.drawerLayout = null;
    target.tvCartTotalAmount = null;

    viewGoShopping.setOnClickListener(null);
    viewGoShopping = null;
    viewGoCartList.setOnClickListener(null);
    viewGoCartList = null;
  }
}
