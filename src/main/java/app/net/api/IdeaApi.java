/*
 * Publishes a user idea by serializing the whole PublishIdeaBean to JSON with the shared Gson
 * instance and posting it through NetworkManager. The caller's callback receives the server's
 * BaseBean on success, or the code and message on failure, passed through unchanged.
 */
package app.net.api;

import androidx.appcompat.app.AppCompatActivity;

import net.melsatia.ResultCallback;
import app.net.http.BaseResultCallback;
import net.rentarex.NetworkManager;
import app.util.JsonUtils;

import com.ralnenor.yixiang.model.BaseBean;
import com.ralnenor.yixiang.model.PublishIdeaBean;

/**
 * <p> 用户点子接口</p>
 */
@SuppressWarnings("ALL")
public class IdeaApi {
    /**
     * 发布用户点子
     */
    public void publishIdea(AppCompatActivity f, PublishIdeaBean params,
                            final ResultCallback<BaseBean<String>> callback) {
        NetworkManager.getInstance().postJson(f, "idea/publish", JsonUtils.getGson().toJson(params), new BaseResultCallback<BaseBean<String>>() {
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
