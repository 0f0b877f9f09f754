/*
 * All setup happens in initView: the list and its click handler come first, then a location
 * request whose callback asks the presenter for stores. The presenter answers through showCount,
 * then through showNearbyStores or showError, and these show and hide the loading indicator around
 * the request. A failed location fix only shows a toast and makes no request, so the list stays
 * empty.
 */
package com.ralnenor.yixiang.mvp.ui.activity;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.location.AMapLocation;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.ralnenor.yixiang.R;
import com.ralnenor.yixiang.adapter.NearbyStoreAdapter;
import com.ralnenor.yixiang.model.NearbyStoreDto;
import com.ralnenor.yixiang.mvp.presenter.NearbyPresenter;

import java.util.List;

import app.presenter.view.NearbyStoreView;
import app.util.AMapLocationHelper;
import module.learn.common.mvpbase.view.AbstractMvpAppCompatActivity;
import mvp.presenter.CreatePresenter;

/**
 * Stores near the current location: one location fix, then one request with its coordinates.
 * Tapping a store marks it and opens its detail page.
 */
@CreatePresenter(NearbyPresenter.class)
public class NearbyActivityBackup extends AbstractMvpAppCompatActivity<NearbyStoreView, NearbyPresenter> implements NearbyStoreView {

    /**
     * Both fields are assigned in initView and used by the callbacks below.
     */
    public RecyclerView rvList;
    public NearbyStoreAdapter storeAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_nearby_store;
    }

    @Override
    public void initView() {
        setTitle2("附近的店");
        rvList = findViewById(R.id.rvList);
        rvList.setLayoutManager(new LinearLayoutManager(this));
        storeAdapter = new NearbyStoreAdapter();
        rvList.setAdapter(storeAdapter);
        storeAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // The row is marked first, then the item at the same position supplies the id and
                // name for the detail page.
                storeAdapter.selectItem(position);
                NearbyStoreDto store = storeAdapter.getItem(position);
                StoreDetailActivity.start(NearbyActivityBackup.this, store.getStoreId(), store.getStoreName());
            }
        });
        // Location starts only after the adapter exists, so any result has a list to fill.
        AMapLocationHelper.getInstance().startLocation(this, new AMapLocationHelper.LocationCallback() {
            @Override
            public void onLocated(AMapLocation location) {
                // Error code 0 means success; a null location or any nonzero code skips the
                // request and shows a toast instead.
                if (location != null && location.getErrorCode() == 0) {
                    getPresenter().getNearbyStore(NearbyActivityBackup.this, location.getLatitude(), location.getLongitude());
                } else {
                    showToast("定位失败");
                }
            }
        });
    }

    /**
     * The presenter calls this with 0 as its request starts.
     */
    @Override
    public void showCount(int cacheFlag) {
        // The flag value is ignored; every call only shows the loading indicator.
        showLoading();
    }

    @Override
    public void showNearbyStores(List<NearbyStoreDto> list) {
        hideLoading();
        // setList replaces the whole list, so a second result replaces the first instead of being
        // appended.
        storeAdapter.setList(list);
    }

    @Override
    public void showError(int cacheFlag, String msg) {
        // The indicator is hidden before the toast, and the list keeps whatever it held before.
        hideLoading();
        showToast(msg);
    }
}
