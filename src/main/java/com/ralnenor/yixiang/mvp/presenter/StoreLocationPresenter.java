/*
 * Presenter with no requests of its own: it holds an OrderHelper, passes lifecycle calls to
 * BasePresenter and adds a test2 string to the saved state.
 */
package com.ralnenor.yixiang.mvp.presenter;

import android.os.Bundle;

import androidx.annotation.Nullable;

import app.net.api.OrderHelper;
import lib.app.core.mvp.base.BasePresenter;

public class StoreLocationPresenter extends BasePresenter<Object> {
    private final OrderHelper mRequestMode=new OrderHelper();

    @Override
    public void onCreatePresenter(@Nullable Bundle savedInstanceState) {
        super.onCreatePresenter(savedInstanceState);
    }

    @Override
    public void onDestroyPresenter() {
        super.onDestroyPresenter();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("test2", "test_save2");
    }
}
