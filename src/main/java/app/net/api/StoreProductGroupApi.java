/*
 * Loads a store's products grouped under titles, returned to the caller's callback as a list of
 * ElemeGroupedItem. It issues one GET through NetworkManager with the store id, the shared
 * OssConfig page size and a fixed status value, and relays the BaseBean or the failure code and
 * message unchanged.
 */
package app.net.api;

import androidx.appcompat.app.AppCompatActivity;

import app.media.OssConfig;
import net.melsatia.ResultCallback;
import app.net.http.BaseResultCallback;
import net.rentarex.NetworkManager;

import com.ralnenor.yixiang.model.BaseBean;
import com.ralnenor.yixiang.model.ElemeGroupedItem;

import java.util.HashMap;
import java.util.List;

@SuppressWarnings("ALL")
public class StoreProductGroupApi {


    /**
     * C端获取当前商户带标题的商品列表
     */
    public void loadProductsWithTitle(AppCompatActivity act, String storeId,
                                      final ResultCallback<BaseBean<List<ElemeGroupedItem>>> callback) {
        HashMap<String, String> params = new HashMap<>();
        params.put("pageSize", OssConfig.pageSize + "");
        params.put("storeId", storeId);
        // The status is fixed at "0" here rather than passed in, and no page number is sent, so a
        // caller cannot ask for another status or page.
        params.put("productStatus", "0");
        NetworkManager.getInstance().get(act, "storeProduct/getStoreProductWithTitle", params, new BaseResultCallback<BaseBean<List<ElemeGroupedItem>>>() {
            @Override
            public void success(BaseBean<List<ElemeGroupedItem>> baseBean) {
                callback.onSuccess(baseBean);
            }

            @Override
            public void onFail(int code, String msg) {
                callback.onFail(code, msg);
            }
        });
    }
}
