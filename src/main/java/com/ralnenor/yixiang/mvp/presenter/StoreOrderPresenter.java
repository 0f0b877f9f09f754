/*
 * Serves a store's order list and the shipping action for a fragment-hosted StoreOrderView.
 * getOrderList sends paging, store and status filters to the store-orders endpoint and shows the
 * page's records. sendProduct posts an order id together with a shipping remark. Failures from the
 * two requests go to showError with tag 0 and 1 respectively. Both requests use the fragment
 * variants of NetworkManager.
 */
package com.ralnenor.yixiang.mvp.presenter;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.ralnenor.yixiang.model.BaseBean;
import com.ralnenor.yixiang.model.BaseListBean;
import com.ralnenor.yixiang.model.order.StoreOrderInfoDto;

import app.media.OssConfig;
import app.presenter.view.StoreOrderView;
import app.net.api.DictHelper;
import app.net.http.BaseResultCallback;
import net.rentarex.NetworkManager;
import lib.app.core.mvp.base.BasePresenter;

import java.util.HashMap;

public class StoreOrderPresenter extends BasePresenter<StoreOrderView> {
    private final DictHelper mRequestMode=new DictHelper();

    @Override
    public void onCreatePresenter(@Nullable Bundle savedInstanceState) {
        super.onCreatePresenter(savedInstanceState);
    }

    /**
     * pageIndex is sent as pageNo, and the size comes from OssConfig.pageSize. For example, state
     * 2 sends orderStatus=2, while -1 is handled below.
     */
    public void getOrderList(Fragment mf, int pageIndex, String storeId, int state) {
        if(getMvpView()!=null){
            getMvpView().showCount(0);
        }
        HashMap<String,String> map=new HashMap<>();
        map.put("pageNo",String.valueOf(pageIndex));
        map.put("pageSize",OssConfig.pageSize+"");
        map.put("storeId",storeId);
        // -1 sends an empty status, i.e. no status filter
        if(state==-1){
            map.put("orderStatus","");
        }else {
            map.put("orderStatus",state+"");
        }

        NetworkManager.getInstance().getFromFragment(mf, "order/getStoreOrders", map, new BaseResultCallback<BaseBean<BaseListBean<StoreOrderInfoDto>>>() {
            @Override
            public void success(BaseBean<BaseListBean<StoreOrderInfoDto>> response) {
                // Only the records of the page are forwarded to the view.
                getMvpView().showOrders(response.getResult().getRecords());
            }

            @Override
            public void onFail(int errorCode, String errorMsg) {
                getMvpView().showError(0,errorMsg);
            }
        });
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

    /**
     * The logisticsNo argument is sent under the sendRemark key, and on success the server's
     * result text goes to showNotice. Unlike getOrderList, no showCount tag is raised before this
     * request.
     */
    public void sendProduct(Fragment fd, String orderId, String logisticsNo) {

        HashMap<String,String> map=new HashMap<>();
        map.put("orderId",orderId);
        map.put("sendRemark",logisticsNo);

        NetworkManager.getInstance().postFromFragment(fd, "order/sendProduct", map, new BaseResultCallback<BaseBean<String>>() {
            @Override
            public void success(BaseBean<String> response) {
                getMvpView().showNotice(response.getResult());
            }

            @Override
            public void onFail(int errorCode, String errorMsg) {
                getMvpView().showError(1,errorMsg);
            }
        });
    }
}
