/*
 * Loads the user's order list for one order status with a GET through the NetworkManager
 * singleton. It passes the paged BaseListBean of UserOrderInfoDto, or the failure code and
 * message, straight to the caller's callback.
 */
package app.net.api;

import androidx.appcompat.app.AppCompatActivity;

import net.melsatia.ResultCallback;
import app.net.http.BaseResultCallback;
import net.rentarex.NetworkManager;

import com.ralnenor.yixiang.model.BaseBean;
import com.ralnenor.yixiang.model.BaseListBean;
import com.ralnenor.yixiang.model.order.UserOrderInfoDto;

import java.util.HashMap;

/**
 * <p> 订单接口</p>
 */
@SuppressWarnings("ALL")
public class OrderApi {

    /**
     * 按订单状态获取用户订单
     */
    public void loadUserOrders(AppCompatActivity f, String orderStatus,
                               final ResultCallback<BaseBean<BaseListBean<UserOrderInfoDto>>> callback) {
        HashMap<String, String> params = new HashMap<>();
        // Only the status is sent: unlike the coupon and product list calls, no page number or
        // page size goes with this request.
        params.put("orderStatus", orderStatus);
        NetworkManager.getInstance().get(f, "order/getUserOrderList", params, new BaseResultCallback<BaseBean<BaseListBean<UserOrderInfoDto>>>() {
            @Override
            public void success(BaseBean<BaseListBean<UserOrderInfoDto>> baseBean) {
                callback.onSuccess(baseBean);
            }

            @Override
            public void onFail(int code, String msg) {
                callback.onFail(code, msg);
            }
        });
    }

}
