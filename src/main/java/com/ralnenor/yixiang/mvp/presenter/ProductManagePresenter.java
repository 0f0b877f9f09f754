/*
 * Runs product-management actions for a StoreProductView hosted in a Fragment: taking a product
 * off, deleting one, loading the sort list and loading the paged product list. Each method calls
 * hideLoading3 on any attached view, hands its request to the StoreProductApi field, and reports
 * failures through showToast. takeOffProduct and deleteProduct pass the caller's position back
 * with the result, so the view learns which item the reply belongs to. The list loader unwraps the
 * page and passes on only its records.
 */
package com.ralnenor.yixiang.mvp.presenter;

import android.os.Bundle;
import android.util.Log;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.ralnenor.yixiang.model.BaseBean;
import com.ralnenor.yixiang.model.BaseListBean;
import com.ralnenor.yixiang.model.StoreProductDto;
import com.ralnenor.yixiang.model.StoreProductSort;

import net.melsatia.ResultCallback;
import app.presenter.view.StoreProductView;
import app.net.api.StoreProductApi;

import java.util.List;

import lib.app.core.mvp.base.BasePresenter;

public class ProductManagePresenter extends BasePresenter<StoreProductView> {
    private final StoreProductApi mRequestMode = new StoreProductApi();

    /**
     * position is not sent to the server. The callback keeps it and hands it back to showNotice on
     * success.
     */
    public void takeOffProduct(Fragment target, String productId, int position) {
        if (getMvpView() != null) {
            getMvpView().hideLoading3();
        }

        mRequestMode.takeOffProduct(target, productId, new ResultCallback<BaseBean<String>>() {
            @Override
            public void onFail(int code, String msg) {
                if (getMvpView() != null) {
                    getMvpView().showToast(msg);
                }
            }

            @Override
            public void onSuccess(BaseBean<String> data) {
                if (getMvpView() != null) {
                    getMvpView().showNotice(data.getResult(), position);
                }
            }
        });
    }

    public void deleteProduct(Fragment target, String productId, int position) {
        if (getMvpView() != null) {
            getMvpView().hideLoading3();
        }

        // This request goes through the API's getProductDetail method with the product id. Its
        // result goes to showStatus together with position.
        mRequestMode.getProductDetail(target, productId, new ResultCallback<BaseBean<String>>() {
            @Override
            public void onFail(int code, String msg) {
                if (getMvpView() != null) {
                    getMvpView().showToast(msg);
                }
            }

            @Override
            public void onSuccess(BaseBean<String> data) {
                if (getMvpView() != null) {
                    getMvpView().showStatus(data.getResult(), position);
                }
            }
        });
    }

    /**
     * The url is passed to loadProductSorts unchanged.
     */
    public void getProductSort(Fragment target, String url) {
        if (getMvpView() != null) {
            getMvpView().hideLoading3();
        }

        mRequestMode.loadProductSorts(target, url, new ResultCallback<BaseBean<List<StoreProductSort>>>() {
            @Override
            public void onFail(int code, String msg) {
                if (getMvpView() != null) {
                    getMvpView().showToast(msg);
                }
            }

            @Override
            public void onSuccess(BaseBean<List<StoreProductSort>> data) {
                if (getMvpView() != null) {
                    getMvpView().showSorts(data.getResult());
                }
            }
        });
    }

    public void getProductList(Fragment target, String productName, String storeId, String sortId,
                               String orderKey) {
        if (getMvpView() != null) {
            getMvpView().hideLoading3();
        }

        mRequestMode.loadManageProducts(target, productName, storeId, sortId, orderKey,
                new ResultCallback<BaseBean<BaseListBean<StoreProductDto>>>() {
                    @Override
                    public void onFail(int code, String msg) {
                        if (getMvpView() != null) {
                            getMvpView().showToast(msg);
                        }
                    }

                    @Override
                    public void onSuccess(BaseBean<BaseListBean<StoreProductDto>> data) {
                        if (getMvpView() != null) {
                            // Only the records of the paged BaseListBean reach the view, and the
                            // rest of the page object is not passed on.
                            getMvpView().showStoreProducts(data.getResult().getRecords());
                        }
                    }
                });
    }

    @Override
    public void onCreatePresenter(@Nullable Bundle savedState) {
        super.onCreatePresenter(savedState);
        // savedState is null on a first creation, so this log line runs only when the presenter is
        // rebuilt from a bundle. It prints the "test2" value, which onSaveInstanceState below
        // writes.
        if (savedState != null) {
            Log.e("perfect-mvp", "RequestPresenter5  onCreatePersenter 测试  = " + savedState.getString
                    ("test2"));
        }
    }

    @Override
    public void onDestroyPresenter() {
        super.onDestroyPresenter();
    }

    @Override
    public void onSaveInstanceState(Bundle saveState) {
        super.onSaveInstanceState(saveState);
        Log.e("perfect-mvp", "RequestPresenter5  onSaveInstanceState 测试 ");
        // The log is written before the entry is put, so it marks the save call and does not show
        // the saved contents.
        saveState.putString("test2", "test_save2");
    }
}
