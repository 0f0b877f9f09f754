/*
 * Fetches the stores near a coordinate for a NearbyStoreView. getNearbyStore first calls
 * showCount(0) on any attached view, then sends lat and lng as string query parameters to
 * "store/getNearbyStore" through the shared NetworkManager. The reply goes to showNearbyStores and
 * a failure message goes to showError. Each callback looks the view up again and skips it when
 * getMvpView() returns null.
 */
package com.ralnenor.yixiang.mvp.presenter;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.ralnenor.yixiang.model.BaseBean;
import com.ralnenor.yixiang.model.NearbyStoreDto;

import app.presenter.view.NearbyStoreView;
import app.core.main.mvp.model.NearbyStoreApi;

import java.util.HashMap;
import java.util.List;

import app.net.http.BaseResultCallback;
import net.rentarex.NetworkManager;
import lib.app.core.mvp.base.BasePresenter;

public class NearbyPresenter extends BasePresenter<NearbyStoreView> {

    private final NearbyStoreApi mRequestMode = new NearbyStoreApi();

    public void getNearbyStore(AppCompatActivity activity, double lat, double lng) {
        if (getMvpView() != null) {
            getMvpView().showCount(0);
        }

        HashMap<String, String> params = new HashMap<>();
        // String.valueOf writes out the double's text, so 31.2304 becomes "31.2304", but very
        // small magnitudes switch to exponent form: 0.00001 becomes "1.0E-5".
        params.put("lat", String.valueOf(lat));
        params.put("lng", String.valueOf(lng));

        NetworkManager.getInstance().queryWithParams(activity, "store/getNearbyStore", params,
                new BaseResultCallback<BaseBean<List<NearbyStoreDto>>>() {
                    @Override
                    public void success(BaseBean<List<NearbyStoreDto>> baseBean) {
                        // The result list is handed over without checking isSuccess on the
                        // BaseBean, so only onFail reports errors here.
                        if (getMvpView() != null) {
                            getMvpView().showNearbyStores(baseBean.getResult());
                        }
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        if (getMvpView() != null) {
                            getMvpView().showError(0, msg);
                        }
                    }
                });
    }

    @Override
    public void onCreatePresenter(@Nullable Bundle savedState) {
        super.onCreatePresenter(savedState);
    }

    @Override
    public void onDestroyPresenter() {
        super.onDestroyPresenter();
    }

    @Override
    public void onSaveInstanceState(Bundle saveState) {
        super.onSaveInstanceState(saveState);
        // Adds a "test2" entry to the bundle after the base class has written its own state.
        saveState.putString("test2", "test_save2");
    }
}
