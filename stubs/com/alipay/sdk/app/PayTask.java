// Stand-in for Alipay's com.alipay.sdk.app.PayTask (alipaysdk-android 15.8.12, which is served but
// reaches Alipay's servers and app). It pays nothing: every payment answers "cancelled by the user"
// unless a test sets another answer with setAnswer(). Same constructor and payV2 signature as the SDK.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    private static String answerStatus = "6001";
    private static String answerMemo = "用户中途取消";

    public PayTask(Activity activity) {
    }

    /** For tests only: the resultStatus and memo the next payments answer. */
    public static void setAnswer(String resultStatus, String memo) {
        answerStatus = resultStatus;
        answerMemo = memo;
    }

    public synchronized Map<String, String> payV2(String orderInfo, boolean showLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", answerStatus);
        result.put("memo", answerMemo);
        result.put("result", "");
        return result;
    }
}
