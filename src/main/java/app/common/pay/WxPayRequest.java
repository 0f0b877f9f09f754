/*
 * Carries what PayManager.payWithWechat needs: a Context to create the WeChat API, plus the prepay
 * fields copied one to one into a PayReq. It is built only through the nested Builder, whose
 * setters fill a single instance.
 */
package app.common.pay;

import android.content.Context;

/**
 * One WeChat payment: the fields of the server's prepay answer. The outcome comes back through
 * WXPayEntryActivity as a "wxPayResult" bus event.
 */
public class WxPayRequest {
    /**
     * Used only to create the WeChat API object.
     */
    private Context context;
    /**
     * Used to create and register the WeChat API, and also sent as PayReq.appId.
     */
    private String appId;
    private String partnerId;
    private String prepayId;
    private String nonceStr;
    private String timeStamp;
    /**
     * The server's signature, copied into PayReq.sign. packageValue is fixed in PayManager and is
     * not carried here.
     */
    private String sign;

    public Context getContext() {
        return context;
    }

    public String getAppId() {
        return appId;
    }

    public String getPartnerId() {
        return partnerId;
    }

    public String getPrepayId() {
        return prepayId;
    }

    public String getNonceStr() {
        return nonceStr;
    }

    public String getTimeStamp() {
        return timeStamp;
    }

    public String getSign() {
        return sign;
    }

    public static class Builder {
        /**
         * One instance per Builder. build() returns this same object, so setter calls after
         * build() still change a request already handed out.
         */
        private final WxPayRequest request = new WxPayRequest();

        public Builder setContext(Context context) {
            request.context = context;
            return this;
        }

        public Builder setAppId(String appId) {
            request.appId = appId;
            return this;
        }

        public Builder setPartnerId(String partnerId) {
            request.partnerId = partnerId;
            return this;
        }

        public Builder setPrepayId(String prepayId) {
            request.prepayId = prepayId;
            return this;
        }

        public Builder setNonceStr(String nonceStr) {
            request.nonceStr = nonceStr;
            return this;
        }

        public Builder setTimeStamp(String timeStamp) {
            request.timeStamp = timeStamp;
            return this;
        }

        public Builder setSign(String sign) {
            request.sign = sign;
            return this;
        }

        /**
         * No field is checked, and anything not set stays null.
         */
        public WxPayRequest build() {
            return request;
        }
    }
}
