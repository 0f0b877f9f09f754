/*
 * Publishes a store dynamic post by serializing the whole StoreDynamicBean to JSON with the shared
 * Gson instance and sending it through NetworkManager.postJson. The caller's callback gets the
 * server's BaseBean on success, or the failure code and message, unchanged.
 */
package app.net.api;

import androidx.appcompat.app.AppCompatActivity;

import net.melsatia.ResultCallback;
import app.net.http.BaseResultCallback;
import net.rentarex.NetworkManager;
import app.util.JsonUtils;

import com.ralnenor.yixiang.model.BaseBean;
import com.ralnenor.yixiang.model.StoreDynamicBean;

/**
 * <p> 动态接口</p>
 */
@SuppressWarnings("ALL")
public class StoreDynamicApi {


    /**
     * 发布动态
     */
    public void publishStoreDynamic(AppCompatActivity f, StoreDynamicBean params,
                                    final ResultCallback<BaseBean<String>> callback) {
        NetworkManager.getInstance().postJson(f, "storeDynamic/publish", JsonUtils.getGson().toJson(params), new BaseResultCallback<BaseBean<String>>() {
            @Override
            public void success(BaseBean<String> result) {
                callback.onSuccess(result);
            }

            @Override
            public void onFail(int code, String msg) {
                callback.onFail(code, msg);
            }
        });
    }
}
