/*
 * Loads one page of a store's dynamic posts for a fragment. getStoreDynamicList builds the paging
 * and store query and sends it through NetworkManager. It then passes the page's records, or the
 * error text as a toast, to the attached StoreDynamicListView.
 */
package com.ralnenor.yixiang.mvp.presenter;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.ralnenor.yixiang.model.BaseBean;
import com.ralnenor.yixiang.model.BaseListBean;
import com.ralnenor.yixiang.model.StoreDynamicDto;

import app.presenter.view.StoreDynamicListView;
import app.common.main.mvp.model.StoreActiveModel;
import app.net.http.BaseResultCallback;
import net.rentarex.NetworkManager;
import lib.app.core.mvp.base.BasePresenter;

import java.util.HashMap;

public class StoreActivePresenter extends BasePresenter<StoreDynamicListView> {
    private final StoreActiveModel mRequestMode=new StoreActiveModel();
    /**
     * pageSize and pageNo are sent as decimal strings, so pageNo 2 with pageSize 10 becomes
     * pageNo=2 and pageSize=10 in the query. getFromFragment ties the request to the fragment
     * rather than to an activity.
     */
    public void getStoreDynamicList(Fragment mf,String storeId, int pageSize, int pageNo) {
        if(getMvpView()!=null){
            // hideLoading is called before the request is sent, not in the callbacks.
            getMvpView().hideLoading();
        }
        HashMap<String, String> map=new HashMap<>();
        map.put("pageSize",pageSize+"");
        map.put("pageNo",pageNo+"");
        map.put("storeId",storeId);
        NetworkManager.getInstance().getFromFragment(mf, "storeDynamic/dynamicsByStoreId", map, new BaseResultCallback<BaseBean<BaseListBean<StoreDynamicDto>>>() {
            @Override
            public void success(BaseBean<BaseListBean<StoreDynamicDto>> response) {
                if(getMvpView()!=null){
                    // Only the records of the paged result reach the view; other fields of the
                    // BaseListBean are not passed on.
                    getMvpView().showDynamics(response.getResult().getRecords());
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
    }

    @Override
    public void onDestroyPresenter() {
        super.onDestroyPresenter();
    }

    /**
     * Writes the same test2 string as the other presenters, after the base state is saved.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("test2", "test_save2");
    }
}
