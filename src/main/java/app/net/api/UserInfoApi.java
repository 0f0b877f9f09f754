/*
 * Fetches user info with a parameterless GET through the NetworkManager singleton. It passes the
 * parsed BaseBean of UserInfo, or the failure code and message, unchanged to the caller's
 * callback.
 */
package app.net.api;

import androidx.appcompat.app.AppCompatActivity;

import net.melsatia.ResultCallback;
import app.net.http.BaseResultCallback;
import net.rentarex.NetworkManager;

import com.ralnenor.yixiang.model.BaseBean;
import com.ralnenor.yixiang.model.UserInfo;

/**
 * <p> 用户信息接口</p>
 */
@SuppressWarnings("ALL")
public class UserInfoApi {

    /**
     * 获取用户信息
     */
    public void getUserInfo(AppCompatActivity act, final ResultCallback<BaseBean<UserInfo>> callback) {
        NetworkManager.getInstance().get(act, "user/getUserInfo", new BaseResultCallback<BaseBean<UserInfo>>() {
            @Override
            public void success(BaseBean<UserInfo> baseBean) {
                callback.onSuccess(baseBean);
            }

            @Override
            public void onFail(int code, String msg) {
                callback.onFail(code, msg);
            }
        });

    }
}
