package app.common.pay;

import android.app.Activity;

/**
 * One Alipay payment: the screen paying, the signed order string from the server and the callback
 * told the outcome. Handed to PayManager.pay().
 */
public class PayRequest {
    private Activity activity;
    private String orderInfo;
    private PayCallback callback;

    public Activity getActivity() {
        return activity;
    }

    public String getOrderInfo() {
        return orderInfo;
    }

    public PayCallback getCallback() {
        return callback;
    }

    public void setCallback(PayCallback callback) {
        this.callback = callback;
    }

    /** Outcome of the payment, on the main thread; each gets Alipay's memo text. */
    public interface PayCallback {
        void onSuccess(String msg);

        void onFailure(String msg);

        void onCancel(String msg);

        void onProcessing(String msg);
    }

    public static class Builder {
        private final PayRequest request = new PayRequest();

        public Builder setActivity(Activity activity) {
            request.activity = activity;
            return this;
        }

        public Builder setOrderInfo(String orderInfo) {
            request.orderInfo = orderInfo;
            return this;
        }

        public PayRequest build() {
            return request;
        }
    }
}
