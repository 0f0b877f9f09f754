/*
 * Posts an OrderParam, serialized to JSON with the shared Gson, to two order endpoints:
 * generateConfirmOrder answers with a ConfirmOrderDto and generateOrder with a String. Both go
 * through NetworkManager's requestJson bound to the given activity. Both pass either the failure
 * code and message or the decoded BaseBean straight to the caller's ResultCallback.
 */
package app.net.api;

import androidx.appcompat.app.AppCompatActivity;

import com.ralnenor.yixiang.model.BaseBean;
import com.ralnenor.yixiang.model.OrderParam;
import com.ralnenor.yixiang.model.order.ConfirmOrderDto;

import app.net.http.BaseResultCallback;
import net.melsatia.ResultCallback;
import app.util.JsonUtils;
import net.rentarex.NetworkManager;

public class OrderModel {
    public void generateConfirmOrder(AppCompatActivity activity, OrderParam orderParam, final ResultCallback<BaseBean<ConfirmOrderDto>> callback) {
        NetworkManager.getInstance().requestJson(activity, "order/generateConfirmOrder", JsonUtils.getGson().toJson(orderParam),
                new BaseResultCallback<BaseBean<ConfirmOrderDto>>() {
                    @Override
                    public void onFail(int errCode, String errMessage) {
                        callback.onFail(errCode, errMessage);
                    }

                    @Override
                    public void success(BaseBean<ConfirmOrderDto> data) {
                        callback.onSuccess(data);
                    }
                });
    }

    /**
     * Takes the same OrderParam body as generateConfirmOrder, so one built object can be sent to
     * both endpoints; only the path and the reply type differ.
     */
    public void generateOrder(AppCompatActivity activity, OrderParam orderParam, final ResultCallback<BaseBean<String>> callback) {
        NetworkManager.getInstance().requestJson(activity, "order/generateOrder", JsonUtils.getGson().toJson(orderParam),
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
