package com.ralnenor.yixiang.widget;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.RequiresApi;

import com.tencent.smtt.export.external.extension.interfaces.IX5WebViewExtension;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.sdk.CookieManager;
import com.tencent.smtt.sdk.CookieSyncManager;
import com.tencent.smtt.sdk.DownloadListener;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.List;

import module.learn.common.widget.WebViewProgressBar;

public class MyX5WebView extends LollipopFixedWebView {

    public WebViewProgressBar progressBar;
    public Activity activity;
    public TextView titleView;
    /**
     * Replaced on every resource load by a new list holding only the current page URL, or the text
     * "null" when the page has no URL.
     */
    public List<String> loadedUrls;

    public WebChromeClient chromeClient = new WebChromeClient() {
        @Override
        public void onProgressChanged(WebView webView, int i) {
            // Unlike setProgress, this does not hide the bar at 100; it only sets the value.
            if (i == 100) {
                progressBar.setProgress(100);
            } else {
                if (progressBar.getVisibility() == View.GONE) {
                    progressBar.setVisibility(View.VISIBLE);
                }
            }
            // Values below 5 are raised to 5 so a started load always shows a visible sliver. For
            // example, 2 is shown as 5, and the raised value is also what the super call receives.
            if (i < 5) {
                i = 5;
            }
            progressBar.setProgress(i);
            super.onProgressChanged(webView, i);
        }

        @Override
        public void onReceivedTitle(WebView webView, String s) {
            if (titleView != null && !TextUtils.isEmpty(s)) {
                // Titles longer than 8 characters are cut to their first 8 followed by "..."; for
                // example, "0123456789" becomes "01234567...".
                if (s!=null && s.length() > 8) {
                    titleView.setText(s.subSequence(0, 8) + "...");
                } else {
                    titleView.setText(s);
                }
            }
        }
    };


    public  WebViewClient webClient = new WebViewClient(){
        @Override
        public void onLoadResource(WebView webView, String url) {
            super.onLoadResource(webView, url);
            // Records the page URL, not the resource URL in url.
            url = "" + webView.getUrl();
            List<String> strList = new ArrayList<>();
            strList.add(url);

            loadedUrls = new ArrayList<>();
            for (String str1 : strList) {
                if (!loadedUrls.contains(str1)) {
                    loadedUrls.add(str1);
                }
            }
        }

        @Override
        public void onPageFinished(WebView webView, String s) {
            // Cookies are accepted and then written to storage right away: through
            // CookieSyncManager before API 21 and through CookieManager.flush from 21 on.
            CookieManager.getInstance().setAcceptCookie(true);

            // 不把 cookie 写进日志
            Log.i("223423423", "onPageFinished");
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                CookieSyncManager.getInstance().sync();// To get instant sync instead of waiting for the timer to trigger, the host can call this
            } else {
                CookieManager.getInstance().flush();
            }
            super.onPageFinished(webView, s);
        }

        @Override
        public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
            // 证书无效时不继续加载
            sslErrorHandler.cancel();
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, String url) {
            // Returning false lets the WebView load http and https pages itself; every other
            // scheme reaches a branch that returns true, so the view never navigates to it.
            if (url.startsWith("http://") || url.startsWith("https://")) {
                return false;
            }
            if (launchSpecialScheme(url)) {
                return true;
            }
            if (url.startsWith("intent://")) {

                tryStartIntent(url);
                return true;
            }
            // The app-resolving step runs only when some activity can handle the URL; handled or
            // not, the URL is consumed.
            if (countIntentActivities(url) > 0 && handleExternalApp(url)) {
                return true;
            }
            return true;
        }

        // Same routing as the String overload, fed from the request URL; this overload is only
        // used from API 21.
        @RequiresApi(api = 21)
        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest request) {
            String url = request.getUrl().toString();
            if (url.startsWith("http://") || url.startsWith("https://")) {
                return false;
            }
            if (launchSpecialScheme(url)) {
                return true;
            }
            if (url.startsWith("intent://")) {

                tryStartIntent(url);
                return true;
            }
            if (countIntentActivities(url) > 0 && handleExternalApp(url)) {
                return true;
            }
            return true;
        }
    };

    public DownloadListener downloadListener = new DownloadListener() {
        @Override
        public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
            Uri uri = Uri.parse(url);
            Intent intent= new Intent(Intent.ACTION_VIEW, uri);
            // Every download is handed to an external ACTION_VIEW handler; activity must be set
            // before a download starts. Without a handler the download is ignored.
            try {
                activity.startActivity(intent);
            } catch (ActivityNotFoundException e) {
            }
        }
    };


    public MyX5WebView(Context context) {
        super(context);
        initWebView();
    }

    public MyX5WebView setActivity(Activity activity) {
        this.activity = activity;
        return this;
    }

    public MyX5WebView setTitleView(TextView tv_title) {
        this.titleView = tv_title;
        return this;
    }

    public MyX5WebView setChromeClient(WebChromeClient chromeClient) {
        setWebChromeClient(chromeClient);
        return this;
    }

    @Override
    public boolean onKeyDown(int i, KeyEvent keyEvent) {
        // Back moves through the page history first and reaches normal key handling only when
        // there is no earlier page.
        if (i == KeyEvent.KEYCODE_BACK && canGoBack()) {
            goBack();
            return true;
        }
        return super.onKeyDown(i, keyEvent);
    }

    /**
     * Returns false without an activity or a resolved handler. If the handler belongs to this app,
     * it returns what startIntentUri returns; otherwise it returns true without starting anything.
     */
    public final boolean handleExternalApp(String paramString) {
        if (this.activity == null) {
            return false;
        }
        ResolveInfo localResolveInfo = resolveIntentActivity(paramString);
        if (localResolveInfo == null) {
            return false;
        }
        ActivityInfo localActivityInfo = localResolveInfo.activityInfo;
        // 目标是本应用时才由本应用启动
        if (localActivityInfo != null && !TextUtils.isEmpty(localActivityInfo.packageName)
                && localActivityInfo.packageName.equals(this.activity.getPackageName())) {
            return startIntentUri(paramString);
        }
        return true;
    }

    public final boolean launchSpecialScheme(String paramString) {
        try {
            // geo links are matched only in the form starting with "geo:0,0?q=".
            if ((paramString.startsWith("tel:")) || (paramString.startsWith("sms:")) || (paramString.startsWith("mailto:")) || (paramString.startsWith("geo:0,0?q="))) {
                if (this.activity == null) {
                    return false;
                }
                Intent localIntent = new Intent("android.intent.action.VIEW");
                localIntent.setData(Uri.parse(paramString));
                this.activity.startActivity(localIntent);
                return true;
            }
        } catch (ActivityNotFoundException paramWebView) {
            // A missing handler still counts as handled, so the link is not loaded in the view.
            return true;
        }
        return false;
    }

    /**
     * Public counterpart of the chrome client's progress update: it also hides the bar once
     * loading reaches 100.
     */
    public void setProgress(int paramInt) {
        if (paramInt == 100) {
            progressBar.setProgress(100);
            progressBar.setVisibility(GONE);
        } else if (progressBar.getVisibility() == GONE) {
            progressBar.setVisibility(VISIBLE);
        }
        if (paramInt < 5) {
            paramInt = 5;
        }
        progressBar.setProgress(paramInt);
    }

    public void setShowProgress(boolean isShow) {
        if (isShow) {
            progressBar.setVisibility(View.VISIBLE);
        } else {
            progressBar.setVisibility(View.GONE);
        }
    }

    /**
     * Any failure is swallowed and the result of startIntentUri is ignored.
     */
    public final void tryStartIntent(String paramString) {
        try {
            if ((!TextUtils.isEmpty(paramString)) && (paramString.startsWith("intent://"))) {
                startIntentUri(paramString);
                return;
            }
        } catch (Throwable e) {
        }
    }

    public final void initWebView() {
        // May be null when the X5 core is not in use, so the scroll bar fading setting is applied
        // only when it is present.
        IX5WebViewExtension x5WebViewExtension = getX5WebViewExtension();
        if (x5WebViewExtension != null) {
            x5WebViewExtension.setScrollBarFadingEnabled(false);
        }
        setHorizontalScrollBarEnabled(false);
        setVerticalScrollBarEnabled(false);
        setDrawingCacheEnabled(true);
        progressBar = new WebViewProgressBar(getContext());
        progressBar.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        progressBar.setVisibility(View.GONE);
        addView(progressBar);

        // Runs after the progress bar is added, because the chrome client installed here writes to
        // progressBar.
        initSettings();
    }

    public void initSettings() {
        setBackgroundColor(getResources().getColor(android.R.color.white));
        setWebViewClient(webClient);
        setWebChromeClient(chromeClient);
        setDownloadListener(downloadListener);
        setClickable(true);
        // Returning false leaves every touch to the WebView's own handling.
        setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });

        WebSettings mWebSettings = getSettings();
        mWebSettings.setJavaScriptEnabled(true);
        mWebSettings.setJavaScriptCanOpenWindowsAutomatically(true);

        mWebSettings.setDomStorageEnabled(true);
        mWebSettings.setAllowFileAccess(true);
        mWebSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        mWebSettings.setUseWideViewPort(true);
        mWebSettings.setSupportMultipleWindows(true);

        mWebSettings.setGeolocationEnabled(true);

        mWebSettings.setPluginState(WebSettings.PluginState.ON_DEMAND);
        mWebSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        // This later call overrides the earlier true, so multiple windows end up disabled.
        mWebSettings.setSupportMultipleWindows(false);
    }

    public final boolean startIntentUri(String paramString) {
        try {
            if (this.activity == null) {
                return true;
            }
            PackageManager localPackageManager = this.activity.getPackageManager();
            Intent localIntent = Intent.parseUri(paramString, 1);
            // Clearing the component and selector parsed from the URI makes the intent resolve by
            // its action and data instead of an explicit target.
            localIntent.setComponent(null);
            localIntent.setSelector(null);
            // Returns false only when no activity resolves the intent. A missing activity or a
            // failure while parsing or starting returns true, so the caller treats the link as
            // handled.
            if (localPackageManager.resolveActivity(localIntent, 65536) == null) {
                return false;
            }
            this.activity.startActivity(localIntent);
            return true;
        } catch (Exception e) {
        }
        return true;
    }

    /**
     * Returns null without an activity, on any parse failure, or when nothing resolves the intent.
     */
    public final ResolveInfo resolveIntentActivity(String paramString) {
        try {
            if (this.activity == null) {
                return null;
            }
            PackageManager localPackageManager = this.activity.getPackageManager();
            Intent localIntent = Intent.parseUri(paramString, 1);
            return localPackageManager.resolveActivity(localIntent, 65536);
        } catch (Throwable e) {
        }
        return null;
    }

    /**
     * Returns 0 without an activity or when the URI cannot be parsed.
     */
    public final int countIntentActivities(String paramString) {
        try {
            if (this.activity == null)
                return 0;
            Intent localIntent = Intent.parseUri(paramString, 1);
            List<ResolveInfo> localList = this.activity.getPackageManager().queryIntentActivities(localIntent, 65536);
            if (localList != null) {
                return localList.size();
            }
        } catch (URISyntaxException e) {
        }
        return 0;
    }

    /**
     * Like the other constructors, this runs initWebView after the superclass setup.
     */
    public MyX5WebView(Context paramContext, AttributeSet paramAttributeSet, int paramInt) {
        super(paramContext, paramAttributeSet, paramInt);
        initWebView();
    }

    public MyX5WebView(Context paramContext, AttributeSet paramAttributeSet) {
        super(paramContext, paramAttributeSet);
        initWebView();
    }


}
