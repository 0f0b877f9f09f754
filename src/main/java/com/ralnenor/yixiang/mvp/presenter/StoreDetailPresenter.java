/*
 * Handles a store detail page with two requests through the StoreAttentionModel field: one loads
 * the store's details and the other sets the user's follow state. Both report to StoreDetailView
 * and show errors as a toast. The lifecycle hooks write a test2 string into the saved state and,
 * when the presenter is recreated from that state, read it back into the log.
 */
package com.ralnenor.yixiang.mvp.presenter;

import android.os.Bundle;
import android.util.Log;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.ralnenor.yixiang.model.BaseBean;
import com.ralnenor.yixiang.model.StoreDetailDto;

import net.melsatia.ResultCallback;
import app.presenter.view.StoreDetailView;
import app.net.api.StoreAttentionModel;
import lib.app.core.mvp.base.BasePresenter;

public class StoreDetailPresenter  extends BasePresenter<StoreDetailView> {

    private final StoreAttentionModel mRequestMode=new StoreAttentionModel();

    /**
     * Fetches the detail for storeId and hands the StoreDetailDto to the view. As in
     * attentionBusiness, hideLoading runs before the request is sent.
     */
    public void getMerchantDetail(AppCompatActivity acy, String storeId) {
        if(getMvpView()!=null){
            getMvpView().hideLoading();
        }
        mRequestMode.loadStoreDetail(acy, storeId, new ResultCallback<BaseBean<StoreDetailDto>>() {
            @Override
            public void onSuccess(BaseBean<StoreDetailDto> response) {
                if(getMvpView()!=null){
                    getMvpView().showStoreDetail(response.getResult());
                }
            }

            @Override
            public void onFail(int errorCode, String errorMsg) {
                if(getMvpView()!=null){
                    getMvpView().showToast(errorMsg);
                }

            }
        });
    }

    /**
     * Sends likeStatus for the store through setAttention. The view then receives the server's
     * Boolean result, not the likeStatus that was sent.
     */
    public void attentionBusiness(final AppCompatActivity acy, String storeId, String likeStatus) {

        if(getMvpView()!=null){
            getMvpView().hideLoading();
        }
        mRequestMode.setAttention(acy, storeId, likeStatus, new ResultCallback<BaseBean<Boolean>>() {
            @Override
            public void onSuccess(BaseBean<Boolean> response) {
                if(getMvpView()!=null){
                    getMvpView().showAttentionState(response.getResult());
                }
            }

            @Override
            public void onFail(int errorCode, String errorMsg) {
                if(getMvpView()!=null){
                    getMvpView().showToast(errorMsg);
                }
            }
        });
    }

    @Override
    public void onCreatePresenter(@Nullable Bundle savedInstanceState) {
        super.onCreatePresenter(savedInstanceState);
        // savedInstanceState is null on a first start, so the key is read only when restoring; it
        // then logs the value written by onSaveInstanceState below.
        if(savedInstanceState!=null){
            Log.e("perfect-mvp","RequestPresenter5  onCreatePersenter 测试  = "+savedInstanceState.getString("test2"));
        }
    }

    @Override
    public void onDestroyPresenter() {
        super.onDestroyPresenter();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        Log.e("perfect-mvp","RequestPresenter5  onSaveInstanceState 测试 ");
        outState.putString("test2", "test_save2");
    }
}
