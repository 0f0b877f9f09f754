/*
 * Sends the phone contact list and attention-status updates to the server through the
 * NetworkManager singleton, bound to the given activity. Each method wraps the caller's
 * ResultCallback in an anonymous BaseResultCallback. Its onFail passes the error code and message
 * straight on. Its success hands the same decoded BaseBean object to onSuccess, so callers never
 * deal with the network layer's callback type.
 */
package app.net.api;

import androidx.appcompat.app.AppCompatActivity;

import com.ralnenor.yixiang.model.BaseBean;
import com.ralnenor.yixiang.model.ContactBookDto;

import java.util.HashMap;
import java.util.List;

import app.net.http.BaseResultCallback;
import net.melsatia.ResultCallback;
import app.util.JsonUtils;
import net.rentarex.NetworkManager;

public class AddressBookModel {
    //获取手机服务器通讯录
    public void loadAddressBook(AppCompatActivity activity, List<String> phones, final ResultCallback<BaseBean<List<ContactBookDto>>> callback) {
        HashMap<String, String> params = new HashMap<>();
        params.put("phoneArr", JsonUtils.getGson().toJson(phones));
        // The request body is the phones list itself, serialized to a JSON array by the shared
        // Gson instance and posted to userAttention/getAddressBook through requestJson.
        NetworkManager.getInstance().requestJson(activity, "userAttention/getAddressBook", JsonUtils.getGson().toJson(phones),
                new BaseResultCallback<BaseBean<List<ContactBookDto>>>() {
                    @Override
                    public void onFail(int errCode, String errMessage) {
                        callback.onFail(errCode, errMessage);
                    }

                    @Override
                    public void success(BaseBean<List<ContactBookDto>> data) {
                        callback.onSuccess(data);
                    }
                });
    }

    public void updateAttentionStatus(AppCompatActivity activity, String attentionId, final ResultCallback<BaseBean<String>> callback) {
        HashMap<String, String> params = new HashMap<>();
        params.put("attentionId", attentionId);
        // Unlike loadAddressBook, this goes through submitParams with a key-value map holding only
        // attentionId, not a JSON body.
        NetworkManager.getInstance().submitParams(activity, "userAttention/updateAttentionStatus", params,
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
