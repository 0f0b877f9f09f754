/*
 * Serves store product management from a Fragment: loading a store's product categories, paging
 * its managed products with status and category filters, taking a product off sale, and fetching
 * one product's detail. Every call is a GET through the NetworkManager singleton. Each uses a
 * BaseResultCallback that relays the parsed BaseBean, or the failure code and message, to the
 * caller's callback. The page size for the managed list comes from OssConfig rather than from the
 * caller.
 */
package app.net.api;

import androidx.fragment.app.Fragment;

import app.media.OssConfig;
import net.melsatia.ResultCallback;
import app.net.http.BaseResultCallback;
import net.rentarex.NetworkManager;

import com.ralnenor.yixiang.model.BaseBean;
import com.ralnenor.yixiang.model.BaseListBean;
import com.ralnenor.yixiang.model.StoreProductDto;
import com.ralnenor.yixiang.model.StoreProductSort;

import java.util.HashMap;
import java.util.List;

/**
 * <p> 门店商品接口</p>
 */
@SuppressWarnings("ALL")
public class StoreProductApi {


    /**
     * Fetches the category list for one store, with storeId as the only query parameter.
     */
    public void loadProductSorts(Fragment f, String storeId,
                                 final ResultCallback<BaseBean<List<StoreProductSort>>> callback) {
        HashMap<String, String> params = new HashMap<>();
        params.put("storeId", storeId);
        NetworkManager.getInstance().get(f, "storeProductSort/getProductSortByStoreId", params, new BaseResultCallback<BaseBean<List<StoreProductSort>>>() {
            @Override
            public void success(BaseBean<List<StoreProductSort>> baseBean) {
                callback.onSuccess(baseBean);
            }

            @Override
            public void onFail(int code, String msg) {
                callback.onFail(code, msg);
            }
        });
    }

    /**
     * Loads one page of a store's products for management. The page number, status and category
     * come from the caller as strings and are sent unchanged, while the page size is always the
     * shared OssConfig.pageSize.
     */
    public void loadManageProducts(Fragment f, String pageNo,
                                   String storeId,
                                   String sortId,
                                   String productStatus,

                                   final ResultCallback<BaseBean<BaseListBean<StoreProductDto>>> callback) {
        HashMap<String, String> params = new HashMap<>();
        params.put("pageNo", pageNo);
        params.put("pageSize", OssConfig.pageSize + "");
        params.put("storeId", storeId);
        params.put("productStatus", productStatus);
        // The sortId argument is sent under the key productSortId.
        params.put("productSortId", sortId);
        NetworkManager.getInstance().get(f, "storeProduct/getStoreManageProduct", params, new BaseResultCallback<BaseBean<BaseListBean<StoreProductDto>>>() {
            @Override
            public void success(BaseBean<BaseListBean<StoreProductDto>> baseBean) {
                callback.onSuccess(baseBean);
            }

            @Override
            public void onFail(int code, String msg) {
                callback.onFail(code, msg);
            }
        });
    }

    /**
     * takeOffProduct
     * 下架商品
     */
    public void takeOffProduct(Fragment f, String productId,
                               final ResultCallback<BaseBean<String>> callback) {
        HashMap<String, String> params = new HashMap<>();
        params.put("productId", productId);
        // Taking a product off sale is sent as a GET with productId as a query parameter, not as a
        // POST.
        NetworkManager.getInstance().get(f, "storeProduct/takeOffProduct", params, new BaseResultCallback<BaseBean<String>>() {
            @Override
            public void success(BaseBean<String> baseBean) {
                callback.onSuccess(baseBean);
            }

            @Override
            public void onFail(int code, String msg) {
                callback.onFail(code, msg);
            }
        });
    }

    public void getProductDetail(Fragment f, String productId,
                                 final ResultCallback<BaseBean<String>> callback) {
        // The id is appended to the path, so id 42 requests storeProduct/42, and a null id becomes
        // storeProduct/null through Java string concatenation. The detail comes back typed as a
        // String.
        NetworkManager.getInstance().get(f, "storeProduct/" + productId, new BaseResultCallback<BaseBean<String>>() {
            @Override
            public void success(BaseBean<String> baseBean) {
                callback.onSuccess(baseBean);
            }

            @Override
            public void onFail(int code, String msg) {
                callback.onFail(code, msg);
            }
        });
    }

}
