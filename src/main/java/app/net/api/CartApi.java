/*
 * Wraps three shopping-cart calls: fetching the cart list, deleting cart entries, and asking the
 * server to build a confirm-order summary from an OrderParam. Fetching and order generation go
 * through the NetworkManager singleton. Deletion instead builds its own RequestBuilder for the
 * path and executes it with a plain ResultCallback. Every outcome is forwarded to the caller's
 * callback as the same result object, or as the same code and message.
 */
package app.net.api;

import androidx.appcompat.app.AppCompatActivity;

import net.melsatia.ResultCallback;
import app.net.http.BaseResultCallback;
import app.net.http.RequestBuilder;
import net.rentarex.NetworkManager;
import app.util.JsonUtils;

import com.ralnenor.yixiang.model.BaseBean;
import com.ralnenor.yixiang.model.OrderParam;
import com.ralnenor.yixiang.model.ShoppingCartDto;
import com.ralnenor.yixiang.model.order.ConfirmOrderDto;

import java.util.HashMap;
import java.util.List;

/**
 * <p> 购物车接口</p>
 */
@SuppressWarnings("ALL")
public class CartApi {

    /**
     * loadShoppingCart 获取购物车
     */
    public void loadShoppingCart(AppCompatActivity act, final ResultCallback<BaseBean<List<ShoppingCartDto>>> callback) {
        // This uses the overload without a parameter map, so the request carries no fields of its
        // own.
        NetworkManager.getInstance().post(act, "shoppingCart/select", new BaseResultCallback<BaseBean<List<ShoppingCartDto>>>() {
            @Override
            public void success(BaseBean<List<ShoppingCartDto>> baseBean) {
                callback.onSuccess(baseBean);
            }

            @Override
            public void onFail(int code, String msg) {
                callback.onFail(code, msg);
            }
        });
    }

    /**
     * 删除购物车，购物车 ID 列表以 JSON 作为请求体
     */
    public void deleteCartItems(AppCompatActivity act, List<String> params,
                                final ResultCallback<BaseBean<String>> callback) {
        HashMap<String, String> params2 = new HashMap<>();
        params2.put("cartIds", JsonUtils.getGson().toJson(params));
        RequestBuilder requestBuilder = new RequestBuilder("shoppingCart/delete");
        // The body is the id list itself serialized by Gson: ids a and b become ["a","b"], and an
        // empty list becomes [].
        requestBuilder.setContent(JsonUtils.getGson().toJson(params));
        // Here the caller's callback is wrapped in a ResultCallback rather than a
        // BaseResultCallback, so the override is onSuccess instead of success.
        requestBuilder.execute(new ResultCallback<BaseBean<String>>() {
            @Override
            public void onSuccess(BaseBean<String> result) {
                callback.onSuccess(result);
            }

            @Override
            public void onFail(int code, String msg) {
                callback.onFail(code, msg);
            }
        });
    }

    /**
     * 生成确认订单
     */
    public void generateConfirmOrder(AppCompatActivity act, OrderParam params,
                                     final ResultCallback<BaseBean<ConfirmOrderDto>> callback) {
        // The whole OrderParam object is serialized with the shared Gson instance and posted as
        // the JSON body, and the reply is typed as a ConfirmOrderDto.
        NetworkManager.getInstance().postJson(act, "order/generateConfirmOrder", JsonUtils.getGson().toJson(params), new BaseResultCallback<BaseBean<ConfirmOrderDto>>() {
            @Override
            public void success(BaseBean<ConfirmOrderDto> baseBean) {
                callback.onSuccess(baseBean);
            }

            @Override
            public void onFail(int code, String msg) {
                callback.onFail(code, msg);
            }
        });
    }
}
