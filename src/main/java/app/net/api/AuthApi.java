/*
 * Builds the parameters for three sign-in calls and hands them to the shared NetworkManager
 * singleton: requesting an SMS code, logging in with a password, and logging in with an SMS code.
 * Each call passes an anonymous BaseResultCallback that relays the parsed BaseBean to the caller's
 * ResultCallback unchanged. The methods share no state and can be called in any order, and their
 * outcome reaches the caller only through the callback. The transports differ: a GET with query
 * parameters, a POST with a JSON body, and a POST with a parameter map.
 */
package app.net.api;

import androidx.appcompat.app.AppCompatActivity;

import net.melsatia.ResultCallback;
import app.net.http.BaseResultCallback;
import net.rentarex.NetworkManager;
import app.util.JsonUtils;
import app.util.crypto.AesEncryptor;

import com.ralnenor.yixiang.model.BaseBean;

import java.util.HashMap;
import java.util.Map;

@SuppressWarnings("ALL")
public class AuthApi {

    /**
     * 发送短信
     */
    public void sendSmsCode(AppCompatActivity act, String phone, String smsMode, final ResultCallback<BaseBean<String>> callback) {
        // Both values go into the map exactly as given, with no trimming or format check on the
        // phone number.
        Map<String, String> params = new HashMap<>();
        params.put("mobile", phone);
        params.put("smsMode", smsMode);
        // success is mapped to onSuccess, and onFail passes the server's code and msg through
        // untouched, so the caller sees the original error values.
        NetworkManager.getInstance().get(act, "auth/sms", params, new BaseResultCallback<BaseBean<String>>() {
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

    // 密码登录，密码加密后提交
    public void loginByPassword(AppCompatActivity act, String phone, String pwdEnc, final ResultCallback<BaseBean<HashMap<String, String>>> callback) {
        Map<String, String> params = new HashMap<>();
        params.put("username", phone);
        try {
            // The password is encrypted by AesEncryptor before it enters the map, so the password
            // field carries ciphertext rather than the raw text.
            params.put("password", AesEncryptor.encrypt(pwdEnc));
        } catch (Exception e) {
            System.out.println(e.getMessage());
            // If encryption throws, the caller receives onFail with code 400 and a fixed message,
            // and the exception text goes only to standard output.
            callback.onFail(400, "\u52a0\u5bc6\u5931\u8d25");
        }
        // Unlike the SMS calls, the map is turned into a JSON string by the shared Gson instance
        // and sent through postJson, so username and password travel as fields of a JSON body.
        NetworkManager.getInstance().postJson(act, "auth/loginByPwd", JsonUtils.getGson().toJson(params), new BaseResultCallback<BaseBean<HashMap<String, String>>>() {
            @Override
            public void success(BaseBean<HashMap<String, String>> baseBean) {
                callback.onSuccess(baseBean);
            }

            @Override
            public void onFail(int code, String msg) {
                callback.onFail(code, msg);
            }
        });
    }

    // 手机验证码登录
    public void loginBySms(AppCompatActivity act, String username, String smsCode, final ResultCallback<BaseBean<HashMap<String, String>>> callback) {
        Map<String, String> params = new HashMap<>();
        // The argument named username is sent under the key mobile, the same key sendSmsCode uses.
        params.put("mobile", username);
        params.put("smsCode", smsCode);
        NetworkManager.getInstance().post(act, "auth/loginBySms", params, new BaseResultCallback<BaseBean<HashMap<String, String>>>() {
            @Override
            public void success(BaseBean<HashMap<String, String>> baseBean) {
                callback.onSuccess(baseBean);
            }

            @Override
            public void onFail(int code, String msg) {
                callback.onFail(code, msg);
            }
        });
    }
}
