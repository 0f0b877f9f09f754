/*
 * Runs once when the process starts and sets up the app's services in a fixed order: the SpCache
 * cache, analytics, push, share, the user session, crash reporting, image loaders, the per-user
 * database, the payment environment and the shared HTTP client. The order matters: the cache is
 * initialized before the header provider reads from it, the session is loaded before choosing
 * which database to open, and HttpClient.init runs before its builder is configured.
 * Constants.DEFAULT_COUNT acts as a switch: when it equals 3, the payment SDK keeps its default
 * environment and HTTP logging is off; any other value selects the sandbox and full body logging.
 */
package com.ralnenor.yixiang;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import cn.jpush.android.api.JPushInterface;

import com.alipay.sdk.app.EnvUtils;
import com.ralnenor.yixiang.widget.mergeimage.MergeImageView;
import com.ralnenor.yixiang.widget.nineimage.NineGridView;
import com.tencent.bugly.Bugly;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.socialize.PlatformConfig;

import app.constants.Constants;
import app.config.ServerUrls;
import app.database.DatabaseManager;
import app.net.http.ResponseInterceptor;
import app.session.UserSession;
import app.util.MergeImageLoader;
import app.util.NineGridImageLoader;
import net.HttpClient;
import app.base.network.builder.HttpClientBuilder;
import app.base.network.config.NetConfig;
import app.base.network.interceptor.HeaderInterceptor;
import app.base.network.interceptor.LogInterceptor;
import cache.SpCache;
import app.util2.EventBusHelper;
import app.event.BusEvent;
import net.rentarex.NetRequester;
import net.rentarex.NetworkManager;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import module.learn.common.base.BaseApplication;

public class MyApplication   extends BaseApplication {
    @Override
    public void onCreate() {
        // The base application's setup runs first, before any of the initialization below.
        super.onCreate();

        // initialize the cache
        SpCache.getInstance(this).init();

        //友盟初始化
        UMConfigure.init(this, "YOUR_UMENG_APP_KEY", "umeng", UMConfigure.DEVICE_TYPE_PHONE, "YOUR_UMENG_PUSH_SECRET");

        UMConfigure.setLogEnabled(true);

        //极光推送
        JPushInterface.setDebugMode(true);
        JPushInterface.init(this);

        //友盟分享
        PlatformConfig.setWeixin("YOUR_WECHAT_APP_ID", "YOUR_WECHAT_APP_SECRET");
        // 加载会话
        UserSession.load();
        Bugly.init(getApplicationContext(), "YOUR_BUGLY_APP_ID", false);
        // Both loaders are installed through static setters here, before any activity is created.
        NineGridView.setImageLoader(new NineGridImageLoader(0));
        MergeImageView.setImageLoader(new MergeImageLoader(0));

        // The database depends on the session loaded above: a logged-in user gets a database keyed
        // by their user id, and everyone else shares the one named "public".
        if (UserSession.isLoggedIn()) {
            DatabaseManager.getInstance(this).openDatabase(UserSession.getUserId());
        } else {
            DatabaseManager.getInstance(this).openDatabase("public");
        }

        // With DEFAULT_COUNT at any value other than 3, the Alipay SDK is pointed at its sandbox
        // environment.
        if (Constants.DEFAULT_COUNT != 3) {
            EnvUtils.setEnv(EnvUtils.EnvEnum.SANDBOX);//沙箱环境
        }

        // 初始化
        HttpClient.init(this);

        // getHeaders reads the token from SpCache each time it is called instead of capturing it
        // now, so a token saved after startup is still sent. When the token is null or empty, it
        // returns an empty map and no header is added.
        HeaderInterceptor headerInterceptor = new HeaderInterceptor(new HeaderInterceptor.HeaderProvider() {
            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> headers = new HashMap<>();
                // The stored "token" value must be a String or null, because of this cast.
                String token = (String) SpCache.get("token");
                if (!TextUtils.isEmpty(token)) {
                    headers.put("X-Access-Token", token);
                }
                return headers;
            }
        });

        // Every handler returns null, and only token expiry does any extra work.
        ResponseInterceptor responseInterceptor = new ResponseInterceptor() {
            @Override
            public Response intercept(@NonNull Interceptor.Chain chain) throws IOException {
                return super.intercept(chain);
            }

            @Override
            public Response handleOk(Interceptor.Chain chain, Request request) {
                return null;
            }

            @Override
            public Response handleMaintenance(Interceptor.Chain chain, Request request) {
                return null;
            }

            @Override
            public Response handleExtraCode(int code, Interceptor.Chain chain, Request request) {
                return null;
            }

            @Override
            public Response handleLoginRequired(Interceptor.Chain chain, Request request) {
                return null;
            }

            @Override
            public Response handleServerError(Interceptor.Chain chain, Request request) {
                return null;
            }

            @Override
            public Response handleForbidden(Interceptor.Chain chain, Request request) {
                return null;
            }

            @Override
            public Response handleTokenExpired(Interceptor.Chain chain, Request request) {
                // Posts a "tokenExpired" BusEvent through EventBusHelper and then returns null
                // like the other handlers.
                EventBusHelper.postEvent(new BusEvent<>("tokenExpired"));
                return null;
            }

        };

        // 日志拦截器
        LogInterceptor logInterceptor = new LogInterceptor("retro");
        // Logging follows the same switch as the sandbox check: a DEFAULT_COUNT of 3 turns logging
        // off, and any other value logs full bodies.
        if (Constants.DEFAULT_COUNT == 3) {
            logInterceptor.setLevel(LogInterceptor.Level.NONE);
        } else {
            logInterceptor.setLevel(LogInterceptor.Level.BODY);
        }


        // 构建 HttpClient
        HttpClientBuilder httpClientBuilder = HttpClient.getBuilder();

        // The connect, read and write timeouts below are all 5, with up to 3 retries, at most 500
        // requests and a pool size taken from NetConfig.
        httpClientBuilder.setBaseUrl(ServerUrls.getBaseUrl());
        httpClientBuilder.setConnectTimeout(5);
        httpClientBuilder.setReadTimeout(5);
        httpClientBuilder.setWriteTimeout(5);
        httpClientBuilder.setRetryCount(3);
        httpClientBuilder.setMaxRequests(500);
        httpClientBuilder.setPoolSize(NetConfig.getInstance().poolSize);

        httpClientBuilder.addInterceptor(logInterceptor);
        httpClientBuilder.addInterceptor(headerInterceptor);
        httpClientBuilder.addInterceptor(responseInterceptor);

        // 初始化请求管理器
        NetworkManager.init(new NetRequester<>());
    }
}
