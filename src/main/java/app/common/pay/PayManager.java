package app.common.pay;

import android.os.Handler;
import android.os.Looper;

import com.alipay.sdk.app.PayTask;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.Map;

import app.event.BusEvent;
import app.util2.EventBusHelper;

/**
 * Starts Alipay and WeChat payments. Alipay answers the request's callback; WeChat answers through
 * WXPayEntryActivity, which posts "wxPayResult".
 */
public class PayManager {
    private static final PayManager INSTANCE = new PayManager();

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static PayManager getInstance() {
        return INSTANCE;
    }

    /** Runs Alipay off the main thread (PayTask blocks) and reports its resultStatus on the main thread. */
    public void pay(final PayRequest request) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                PayTask task = new PayTask(request.getActivity());
                final Map<String, String> result = task.payV2(request.getOrderInfo(), true);
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        dispatch(request.getCallback(), result.get("resultStatus"), result.get("memo"));
                    }
                });
            }
        }).start();
    }

    private void dispatch(PayRequest.PayCallback callback, String status, String memo) {
        if (callback == null) {
            return;
        }
        if ("9000".equals(status)) {
            callback.onSuccess(memo);
        } else if ("8000".equals(status) || "6004".equals(status)) {
            // paid or not is not known yet: the server has the final word
            callback.onProcessing(memo);
        } else if ("6001".equals(status)) {
            callback.onCancel(memo);
        } else {
            callback.onFailure(memo);
        }
    }

    /** Hands the prepay fields to WeChat; when WeChat cannot be opened the payment is reported failed. */
    public void payWithWechat(WxPayRequest request) {
        IWXAPI api = WXAPIFactory.createWXAPI(request.getContext(), request.getAppId());
        api.registerApp(request.getAppId());
        PayReq req = new PayReq();
        req.appId = request.getAppId();
        req.partnerId = request.getPartnerId();
        req.prepayId = request.getPrepayId();
        req.nonceStr = request.getNonceStr();
        req.timeStamp = request.getTimeStamp();
        req.packageValue = "Sign=WXPay";
        req.sign = request.getSign();
        if (!api.sendReq(req)) {
            EventBusHelper.postEvent(new BusEvent<>("wxPayResult", false));
        }
    }
}
