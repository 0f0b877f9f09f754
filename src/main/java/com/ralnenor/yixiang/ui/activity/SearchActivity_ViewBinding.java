/*
 * Binds the search screen's input field, result list and status-bar spacer onto a SearchActivity,
 * and routes the search button to its onClickView. unbind clears those fields and the listener and
 * may run only once.
 */
package com.ralnenor.yixiang.ui.activity;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralnenor.yixiang.R;

public class SearchActivity_ViewBinding implements Unbinder {
  public SearchActivity target;

  /**
   * Kept so that unbind can detach the search button's listener.
   */
  public View searchButtonView;

  @UiThread
  public SearchActivity_ViewBinding(final SearchActivity target, View source) {
    this.target = target;

    View view;
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    // vPro is bound as a plain View without a type check, unlike the other two fields.
    target.vPro = Utils.findRequiredView(source, R.id.v_pro, "field 'vPro'");
    view = Utils.findRequiredView(source, R.id.tv_serach, "method 'onClickView'");
    searchButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchActivity target = this.target;
    // target is null only after an earlier unbind, so a repeat call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etSearch = null;
    target.rvList = null;
    target.vPro = null;

    searchButtonView.setOnClickListener(null);
    searchButtonView = null;
  }
}
