/*
 * Presenter for a store's product screen. It loads the store's sort categories and its grouped
 * product items through one ProductModel, and it posts a cart item as JSON to shoppingCart/add
 * through the shared NetworkManager. Each method passes the calling Fragment on to the network
 * layer and gets its answer back asynchronously in a callback. Every callback checks getMvpView()
 * for null before touching the view, so a response that arrives after the view has detached is
 * dropped. The presenter keeps no state between calls apart from the one ProductModel.
 */
package com.ralnenor.yixiang.mvp.presenter;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.ralnenor.yixiang.model.BaseBean;
import com.ralnenor.yixiang.model.ElemeGroupedItem;
import com.ralnenor.yixiang.model.ShoppingCartDo;
import com.ralnenor.yixiang.model.StoreProductSort;

import app.net.api.ProductModel;
import app.net.http.BaseResultCallback;
import app.presenter.view.StoreProductSortView;
import net.melsatia.ResultCallback;
import app.util.JsonUtils;
import lib.app.core.mvp.base.BasePresenter;
import net.rentarex.NetworkManager;

import java.util.List;

/**
 * 商品
 */
public class StoreProductPresenter extends BasePresenter<StoreProductSortView> {

    /**
     * Created together with the presenter and reused by both load methods, while addCard bypasses
     * it and calls NetworkManager directly.
     */
    private final ProductModel mRequestMode = new ProductModel();

    @Override
    public void onCreatePresenter(@Nullable Bundle savedInstanceState) {
        super.onCreatePresenter(savedInstanceState);
        //后续生命周期有用的数据，可在此初始化
    }

    @Override
    public void onDestroyPresenter() {
        super.onDestroyPresenter();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Puts a fixed key/value pair into the bundle after whatever the base class saves.
        outState.putString("test2", "test_save2");
    }

    //获取商品分类数据
    public void getProductSort(Fragment fragment, String storeId) {
        // hideProgress runs before the request starts, and only while a view is attached.
        if (getMvpView() != null) {
            getMvpView().hideProgress();
        }
        // storeId is passed on unchanged. On success the list goes to showSorts without any check
        // here, so a null or empty result reaches the view as it is.
        mRequestMode.loadProductSorts(fragment, storeId, new ResultCallback<BaseBean<List<StoreProductSort>>>() {
            @Override
            public void onSuccess(BaseBean<List<StoreProductSort>> baseBean) {
                if (getMvpView() != null) {
                    getMvpView().showSorts(baseBean.getResult());
                }
            }

            @Override
            public void onFail(int code, String msg) {
                if (getMvpView() != null) {
                    // A failure shows up only as a toast of the message, and the error code is
                    // ignored.
                    getMvpView().showToast(msg);
                }
            }
        });
    }

    //获取商品东西
    public void getProductList(Fragment fragment, String storeId, String storeSortId) {
        if (getMvpView() != null) {
            getMvpView().hideProgress();
        }
        // Works like getProductSort but is keyed by both the store id and the sort id, and it
        // delivers grouped items to showGroupedItems.
        mRequestMode.loadProductsWithTitle(fragment, storeId, storeSortId, new ResultCallback<BaseBean<List<ElemeGroupedItem>>>() {
            @Override
            public void onSuccess(BaseBean<List<ElemeGroupedItem>> baseBean) {
                if (getMvpView() != null) {
                    getMvpView().showGroupedItems(baseBean.getResult());
                }
            }

            @Override
            public void onFail(int code, String msg) {
                if (getMvpView() != null) {
                    getMvpView().showToast(msg);
                }
            }
        });
    }

    //添加商品
    public void addCard(Fragment fragment, ShoppingCartDo shoppingCartInfo) {
        // The cart item is serialized with the app's shared Gson instance and sent as the JSON
        // body. Unlike the load methods, no progress call is made first.
        NetworkManager.getInstance().fragmentRequestWithJson(fragment, "shoppingCart/add",
                JsonUtils.getGson().toJson(shoppingCartInfo),
                new BaseResultCallback<BaseBean<String>>() {
                    @Override
                    public void success(BaseBean<String> bean) {
                        if (getMvpView() != null) {
                            // A successful add hands the response's message field, not its result,
                            // to showError.
                            getMvpView().showError(bean.getMessage());
                        }
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        if (getMvpView() != null) {
                            getMvpView().showToast(msg);
                        }
                    }
                });
    }
}
