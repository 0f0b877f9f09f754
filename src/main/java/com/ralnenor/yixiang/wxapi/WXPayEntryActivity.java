/*
 * Receives WeChat payment results and passes them on over the app's event bus. onCreate builds the
 * WeChat API object with the app ID and hands it the launching intent. onNewIntent does the same
 * for later intents. The SDK then calls back onReq or onResp. onResp turns a payment response into
 * a "wxPayResult" event carrying true or false, then closes the screen.
 */
package com.ralnenor.yixiang.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import app.event.BusEvent;
import app.util2.EventBusHelper;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {
    public IWXAPI api;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131427666);
        //微信开发平台注册应用的时候分配的AppID
        api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID");
        api.handleIntent(getIntent(), this);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so that later getIntent calls see this delivery rather than
        // the one that first launched the activity.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {}

    @Override
    public void onResp(BaseResp baseResp) {
        // Only payment responses are handled; any other response type posts nothing and leaves the
        // activity open.
        if (baseResp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            // Success posts true, while error (-1) and user cancel (-2) both post false. Any other
            // code posts no event but still reaches finish().
            if(baseResp.errCode == 0){                      //支付成功
                EventBusHelper.postEvent(new BusEvent<>("wxPayResult", true));
            }else if(baseResp.errCode == -1){               //错误
                EventBusHelper.postEvent(new BusEvent<>("wxPayResult", false));
            }else if(baseResp.errCode == -2){               //用户取消
                EventBusHelper.postEvent(new BusEvent<>("wxPayResult", false));
            }
            finish();
        }
    }
}
