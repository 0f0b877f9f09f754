/*
 * Fetches a store's payment codes with a PUT through the NetworkManager singleton and passes the
 * list to a TakeMoneyCodeView. Before the request it calls showCount(5) on the view; failures go
 * to showError with code 5.
 */
package com.ralnenor.yixiang.mvp.presenter;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.ralnenor.yixiang.model.BaseBean;
import com.ralnenor.yixiang.model.TakeMoneyCodeDo;

import app.presenter.view.TakeMoneyCodeView;
import app.net.api.IdeaHelper;
import app.net.http.BaseResultCallback;
import net.rentarex.NetworkManager;
import lib.app.core.mvp.base.BasePresenter;

import java.util.HashMap;
import java.util.List;

/**
 * 获取店铺收款码
 */

public class GroupChatPresenter extends BasePresenter<TakeMoneyCodeView> {

    private final IdeaHelper mRequestMode = new IdeaHelper();

    public void getTakeMoneyCode(AppCompatActivity context, String storeSortId) {
        // This call is skipped if no view is attached, but the request is still sent.
        if(getMvpView()!=null) getMvpView().showCount(5);

        HashMap<String, String> paras = new HashMap<>();
        paras.put("storeId", storeSortId);

        // The storeSortId argument is sent under the "storeId" key.
        NetworkManager.getInstance().put(context, "takeMoneyCode/getByStoreId", paras, new BaseResultCallback<BaseBean<List<TakeMoneyCodeDo>>>() {
                    @Override
                    public void onFail(int code, String message) {
                        // Unlike the start of the method, neither callback checks getMvpView() for
                        // null, so the view must still be attached when the response arrives.
                        getMvpView().showError(5,message);
                    }

                    @Override
                    public void success(BaseBean<List<TakeMoneyCodeDo>> m) {
                        getMvpView().showTakeMoneyCodes(m.getResult());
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
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves a fixed "test2" value that this presenter never reads.
        outState.putString("test2", "test_save2");
    }

}
