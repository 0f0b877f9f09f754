/*
 * Shows a web page in an X5 web view, with the address taken from the intent extra "url". The
 * chrome client passes load progress to the view, puts a shortened page title in the title bar,
 * and handles file-upload requests. For uploads it stores the page's callback and opens a system
 * content picker with request code 0. onActivityResult later hands the chosen Uri, or null, back
 * to that callback and clears it. Page script can close the screen through finishActivity. The
 * back button and system back step through web history before leaving, and the lifecycle methods
 * pause, resume and destroy the web view.
 */
package com.ralnenor.yixiang.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;

import butterknife.BindView;

import com.ralnenor.yixiang.R;
import com.ralnenor.yixiang.widget.MyX5WebView;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;

import module.learn.common.base.BaseActivity;

/**
 * 全局的网页操作界面, 通过传地址打开
 */
public class GlobalWebActivity extends BaseActivity {

    @BindView(R.id.myWebView)
    public MyX5WebView myX5WebView;

    /**
     * Two callback shapes are used: a single Uri from openFileChooser and an array from
     * onShowFileChooser. Each is held only until a picker result arrives, then cleared so it is
     * never answered twice.
     */
    public ValueCallback<Uri> uploadMessage;
    public ValueCallback<Uri[]> uploadMessageAboveL;

    public String url;

    public WebChromeClient webChromeClient = new WebChromeClient() {

        @Override
        public void onProgressChanged(WebView webView, int i) {
            myX5WebView.setProgress(i);
            super.onProgressChanged(webView, i);
        }

        @Override
        public void onReceivedTitle(WebView webView, String s) {
            if (titleView != null && !TextUtils.isEmpty(s)) {
                // Titles longer than 8 characters are cut. A 10-character title shows its first 8
                // characters plus "...", while an 8-character title shows in full.
                if (s != null && s.length() > 8) {
                    titleView.setText(s.subSequence(0, 8) + "...");
                } else {
                    titleView.setText(s);
                }
            }
        }

        @Override
        public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType, String capture) {
            uploadMessage = valueCallback;
            openFileChooserIntent();
        }

        @Override
        public boolean onShowFileChooser(com.tencent.smtt.sdk.WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
            uploadMessageAboveL = filePathCallback;
            openFileChooserIntent();
            // Returning true tells the web view that the app will answer filePathCallback itself.
            return true;
        }
    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // On RESULT_OK only request code 0 is handled. On RESULT_CANCELED both pending callbacks
        // get null whatever the request code. Any other result code leaves them pending.
        if (resultCode == RESULT_OK) {
            if (requestCode == 0) {
                if (uploadMessage != null) {
                    Uri result = null;
                    if (intent != null && resultCode == RESULT_OK)
                        result = intent.getData();
                    uploadMessage.onReceiveValue(result);
                    uploadMessage = null;
                }
                if (uploadMessageAboveL != null) {
                    Uri result = null;
                    if (intent != null && resultCode == RESULT_OK)
                        result = intent.getData();
                    // The single picked Uri is wrapped in a one-element array; if the intent
                    // carries no data, that element is null.
                    uploadMessageAboveL.onReceiveValue(new Uri[]{result});
                    uploadMessageAboveL = null;
                }
            }
        } else if (resultCode == RESULT_CANCELED) {
            if (uploadMessage != null) {
                uploadMessage.onReceiveValue(null);
                uploadMessage = null;
            }
            if (uploadMessageAboveL != null) {
                uploadMessageAboveL.onReceiveValue(null);
                uploadMessageAboveL = null;
            }
        }
    }

    public final void openFileChooserIntent() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("*/*");//多类型选择
        // Request code 0 matches the check in onActivityResult; "test" is the chooser's title.
        startActivityForResult(Intent.createChooser(intent, "test"), 0);
    }

    /**
     * The annotation lets page script call this method. initView registers the activity under the
     * name "finish", so script calls finish.finishActivity().
     */
    @JavascriptInterface
    public void finishActivity() {
        finish();
    }

    @Override
    public void initView() {
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        // The keyboard stays hidden on entry, and the window resizes when it opens so inputs stay
        // visible.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        // A placeholder title until onReceivedTitle supplies the page's own.
        setTitle2("加载中");
        url = getIntent().getStringExtra("url");
        myX5WebView.setActivity(this);
        myX5WebView.setChromeClient(webChromeClient);
        myX5WebView.setTitleView(titleView);

        // Registered before loadUrl so the first page loaded already has the interface.
        myX5WebView.addJavascriptInterface(this, "finish");
        myX5WebView.loadUrl(url);
        // The on-screen back button follows the same rule as onBackPressed: go back in web history
        // first, and leave only when there is none.
        findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //若有页面
                if (myX5WebView.canGoBack()) {
                    myX5WebView.goBack();
                } else {
                    onBackPressed();
                }
            }
        });
    }

    @Override
    public int getLayoutId() {
        //该界面使用竖屏
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        return R.layout.activity_global_web;
    }

    @Override
    public void onBackPressed() {
        //若有页面
        if (myX5WebView.canGoBack()) {
            myX5WebView.goBack();
        } else {
            finish();
        }
    }

    @Override
    public void onDestroy() {
        // The web view is paused and destroyed before the activity's own teardown runs.
        if (myX5WebView != null) {
            myX5WebView.onPause();
            myX5WebView.destroy();
        }
        super.onDestroy();

    }

    @Override
    public void onPause() {
        super.onPause();
        // Pausing also turns off light touch. onResume turns JavaScript on again each time the
        // screen returns.
        myX5WebView.onPause();
        myX5WebView.getSettings().setLightTouchEnabled(false);
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void onResume() {
        super.onResume();
        myX5WebView.onResume();
        myX5WebView.getSettings().setJavaScriptEnabled(true);

    }
}
