// Stand-in for Umeng share's com.umeng.socialize.weixin.view.WXCallbackActivity (not served): the
// screen WeChat opens to return a share result. WeChat is not installed here, so no result ever
// comes; the screen closes at once.
package com.umeng.socialize.weixin.view;

import android.app.Activity;
import android.os.Bundle;

public class WXCallbackActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
