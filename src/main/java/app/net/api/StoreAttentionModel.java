/*
 * Calls two store endpoints through NetworkManager.requestParams, bound to the activity.
 * attention/attention is sent storeId and storeUserId and answers with a Boolean.
 * store/storeDetail is sent storeId and answers with a StoreDetailDto. Replies reach the caller's
 * ResultCallback unchanged, and failures arrive as an error code and message.
 */
package app.net.api;

import androidx.appcompat.app.AppCompatActivity;

import com.ralnenor.yixiang.model.BaseBean;
import com.ralnenor.yixiang.model.StoreDetailDto;

import java.util.HashMap;

import app.net.http.BaseResultCallback;
import net.melsatia.ResultCallback;
import net.rentarex.NetworkManager;

public class StoreAttentionModel {
    //关注门店OR取关门店
    public void setAttention(AppCompatActivity activity, String storeUserId, String storeId, final ResultCallback<BaseBean<Boolean>> callback) {
        // The map carries no follow or unfollow flag, so one call serves both directions and the
        // caller learns the outcome only from the Boolean in the reply.
        HashMap<String, String> params = new HashMap<>();
        params.put("storeId", storeId);
        params.put("storeUserId", storeUserId);
        NetworkManager.getInstance().requestParams(activity, "attention/attention", params,
                new BaseResultCallback<BaseBean<Boolean>>() {
                    @Override
                    public void onFail(int errCode, String errMessage) {
                        callback.onFail(errCode, errMessage);
                    }

                    @Override
                    public void success(BaseBean<Boolean> data) {
                        callback.onSuccess(data);
                    }
                });
    }

    //门店详情
    public void loadStoreDetail(AppCompatActivity activity, String storeId, final ResultCallback<BaseBean<StoreDetailDto>> callback) {
        HashMap<String, String> params = new HashMap<>();
        params.put("storeId", storeId);
        NetworkManager.getInstance().requestParams(activity, "store/storeDetail", params,
                new BaseResultCallback<BaseBean<StoreDetailDto>>() {
                    @Override
                    public void onFail(int errCode, String errMessage) {
                        callback.onFail(errCode, errMessage);
                    }

                    @Override
                    public void success(BaseBean<StoreDetailDto> data) {
                        callback.onSuccess(data);
                    }
                });
    }
}
