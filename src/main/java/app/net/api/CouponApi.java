/*
 * Provides the home-page coupon list and the claiming of a coupon, both issued from a Fragment
 * through the NetworkManager singleton. The list call is a paged GET filtered by city name. The
 * claim call is a POST carrying one coupon id. Each relays the server's BaseBean, or its failure
 * code and message, to the caller's callback unchanged.
 */
package app.net.api;

import androidx.fragment.app.Fragment;

import net.melsatia.ResultCallback;
import app.net.http.BaseResultCallback;
import net.rentarex.NetworkManager;

import com.ralnenor.yixiang.model.BaseBean;
import com.ralnenor.yixiang.model.BaseListBean;
import com.ralnenor.yixiang.model.HomePageCouponDto;

import java.util.HashMap;

/**
 * <p> 优惠券接口</p>
 */
@SuppressWarnings("ALL")
public class CouponApi {

    /**
     * 获取首页优惠券
     */
    public void loadHomeCoupons(Fragment fragment, int size, int no, String cityName, final ResultCallback<BaseBean<BaseListBean<HomePageCouponDto>>> callback) {
        HashMap<String, String> params = new HashMap<>();
        // Integer page values become strings by concatenation, so size 10 and no 1 are sent as
        // "10" and "1". No range check is made here, so zero or negative values go out as they
        // are.
        params.put("pageSize", "" + size);
        params.put("pageNo", "" + no);
        params.put("locationCity", cityName);
        NetworkManager.getInstance().get(fragment, "storeCoupon/selectHomeData", params, new BaseResultCallback<BaseBean<BaseListBean<HomePageCouponDto>>>() {
            @Override
            public void success(BaseBean<BaseListBean<HomePageCouponDto>> baseBean) {
                callback.onSuccess(baseBean);
            }

            @Override
            public void onFail(int code, String msg) {
                callback.onFail(code, msg);
            }
        });

    }

    /**
     * 领取优惠券
     */
    public void createUserCoupon(Fragment fragment, String storeCouponId, final ResultCallback<BaseBean<String>> callback) {
        HashMap<String, String> params = new HashMap<>();
        // The argument storeCouponId is sent under the key couponId.
        params.put("couponId", storeCouponId);
        NetworkManager.getInstance().post(fragment, "userCoupon/createUserCoupon", params, new BaseResultCallback<BaseBean<String>>() {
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
}
