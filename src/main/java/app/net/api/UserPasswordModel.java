/*
 * Sends an SMS code request and a password change through the NetworkManager singleton. Each
 * relays the failure code and message, or the BaseBean<String> reply, to the caller's
 * ResultCallback. sendSmsCode uses requestParams with mobile and smsMode. changePassword uses
 * submitParams with password, smscode and phone.
 */
package app.net.api;

import androidx.appcompat.app.AppCompatActivity;

import com.ralnenor.yixiang.model.BaseBean;

import java.util.HashMap;
import java.util.Map;

import app.net.http.BaseResultCallback;
import net.melsatia.ResultCallback;
import net.rentarex.NetworkManager;

public class UserPasswordModel {

    public void sendSmsCode(AppCompatActivity activity, String mobile, String smsMode, final ResultCallback<BaseBean<String>> callback) {
        Map<String, String> params = new HashMap<>();
        params.put("mobile", mobile);
        // smsMode is placed in the map as given; this method does not check its value.
        params.put("smsMode", smsMode);
        NetworkManager.getInstance().requestParams(activity, "auth/sms", params,
                new BaseResultCallback<BaseBean<String>>() {
                    @Override
                    public void onFail(int errCode, String errMessage) {
                        callback.onFail(errCode, errMessage);
                    }

                    @Override
                    public void success(BaseBean<String> data) {
                        callback.onSuccess(data);
                    }
                });
    }
    //修改用户信息密码
    public void changePassword(AppCompatActivity activity, String phone, String password, String smsCode, final ResultCallback<BaseBean<String>> callback) {
        Map<String, String> params = new HashMap<>();
        params.put("password", password);
        // Keys differ from sendSmsCode: the number goes under phone, not mobile, and the code
        // under lowercase smscode, so renaming either changes what the server receives.
        params.put("smscode", smsCode);
        params.put("phone", phone);
        NetworkManager.getInstance().submitParams(activity, "user/passwordChange", params,
                new BaseResultCallback<BaseBean<String>>() {
                    @Override
                    public void onFail(int errCode, String errMessage) {
                        callback.onFail(errCode, errMessage);
                    }

                    @Override
                    public void success(BaseBean<String> data) {
                        callback.onSuccess(data);
                    }
                });
    }
}
