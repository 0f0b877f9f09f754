/*
 * Loads a store's products and its product sort list for a Fragment rather than an activity, using
 * NetworkManager's requestParamsInFragment. Each call builds a string map of query values. It
 * relays the BaseResultCallback's failure code and message, or the typed BaseBean holding a list,
 * to the caller's ResultCallback unchanged.
 */
package app.net.api;

import androidx.fragment.app.Fragment;

import com.ralnenor.yixiang.model.BaseBean;
import com.ralnenor.yixiang.model.ElemeGroupedItem;
import com.ralnenor.yixiang.model.StoreProductSort;

import java.util.HashMap;
import java.util.List;

import app.media.OssConfig;
import app.net.http.BaseResultCallback;
import net.melsatia.ResultCallback;
import net.rentarex.NetworkManager;

public class ProductModel {
    public void loadProductsWithTitle(Fragment fragment, String storeId, String productStatus,
                                      final ResultCallback<BaseBean<List<ElemeGroupedItem>>> callback) {
        HashMap<String, String> params = new HashMap<>();
        // Page size is not a parameter of this method; it is read from the static
        // OssConfig.pageSize and turned into a decimal string, so callers cannot choose it here.
        params.put("pageSize", OssConfig.pageSize + "");
        params.put("storeId", storeId);
        // productStatus is put into the map as given, with no check on its value in this method.
        params.put("productStatus", productStatus);
        NetworkManager.getInstance().requestParamsInFragment(fragment, "storeProduct/getStoreProductWithTitle", params,
                new BaseResultCallback<BaseBean<List<ElemeGroupedItem>>>() {
                    @Override
                    public void onFail(int errCode, String errMessage) {
                        callback.onFail(errCode, errMessage);
                    }

                    @Override
                    public void success(BaseBean<List<ElemeGroupedItem>> data) {
                        callback.onSuccess(data);
                    }
                });
    }

    public void loadProductSorts(Fragment fragment, String storeId, final ResultCallback<BaseBean<List<StoreProductSort>>> callback) {
        HashMap<String, String> params = new HashMap<>();
        // Only storeId is sent for the sort list; the reply is typed as a list of
        // StoreProductSort, the same type StoreProductSortView.showSorts takes.
        params.put("storeId", storeId);
        NetworkManager.getInstance().requestParamsInFragment(fragment, "storeProductSort/getProductSortByStoreId", params,
                new BaseResultCallback<BaseBean<List<StoreProductSort>>>() {
                    @Override
                    public void onFail(int errCode, String errMessage) {
                        callback.onFail(errCode, errMessage);
                    }

                    @Override
                    public void success(BaseBean<List<StoreProductSort>> data) {
                        callback.onSuccess(data);
                    }
                });
    }
}
