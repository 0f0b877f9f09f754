/*
 * Loads products grouped under titles for a GroupedItemView. getProductList calls hideLoading on
 * any attached view and asks the StoreProductGroupApi field to load the grouped items from the
 * given url. It passes the list to showGroupedItems, or the failure message to showToast.
 */
package com.ralnenor.yixiang.mvp.presenter;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.ralnenor.yixiang.model.BaseBean;
import com.ralnenor.yixiang.model.ElemeGroupedItem;

import net.melsatia.ResultCallback;
import app.presenter.view.GroupedItemView;
import app.net.api.StoreProductGroupApi;

import java.util.List;

import lib.app.core.mvp.base.BasePresenter;

public class SelectCouponProductPresenter extends BasePresenter<GroupedItemView> {

    private final StoreProductGroupApi mRequestMode = new StoreProductGroupApi();

    /**
     * The url is forwarded unchanged, and nothing is added to it here.
     */
    public void getProductList(AppCompatActivity activity, String url) {
        if (getMvpView() != null) {
            getMvpView().hideLoading();
        }

        mRequestMode.loadProductsWithTitle(activity, url,
                new ResultCallback<BaseBean<List<ElemeGroupedItem>>>() {
                    @Override
                    public void onFail(int code, String msg) {
                        if (getMvpView() != null) {
                            getMvpView().showToast(msg);
                        }
                    }

                    @Override
                    public void onSuccess(BaseBean<List<ElemeGroupedItem>> data) {
                        if (getMvpView() != null) {
                            // The list is passed on as returned, without an isSuccess check on the
                            // BaseBean. Its grouping is whatever the reply contains.
                            getMvpView().showGroupedItems(data.getResult());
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
        // The "test2" entry is added after the base class has saved its own state.
        saveState.putString("test2", "test_save2");
    }
}
