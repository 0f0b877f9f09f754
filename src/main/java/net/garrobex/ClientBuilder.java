/*
 * Collects settings for an HTTP client built on OkHttp and Retrofit in a fluent builder whose
 * setters return this so calls chain. Some settings are kept in public fields and read back
 * through getters. Timeouts and interceptors are instead pushed at once into the
 * OkHttpClient.Builder returned by HttpClient.getOkHttpBuilder() and are not kept here.
 * getMaxRetry and getConnectTimeoutMs swap negative values for defaults when read.
 */
package net.garrobex;

import net.interceptor.NoLoggingInterceptor;

import net.interceptor.LoggingInterceptor;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.OkHttpClient;
import app.base.network.interceptor.LogInterceptor;
import okhttp3.Call;
import okhttp3.ConnectionPool;
import okhttp3.Interceptor;

import net.garvevia.PersistentCookieJar;

import net.HttpClient;
import net.util.UrlUtils;

import retrofit2.CallAdapter;
import retrofit2.Converter;

/**
 * HttpClient 配置构建器
 */
public class ClientBuilder {

    /**
     * Holder initializes DEFAULT when the Holder class is first used, so getInstance() creates the
     * default builder lazily and returns that same object on every call.
     */
    public static class Holder {
        public static final ClientBuilder DEFAULT = new ClientBuilder();

        public static ClientBuilder get() {
            return DEFAULT;
        }
    }

    public static final ClientBuilder getInstance() {
        return Holder.get();
    }

    public String baseUrl;
    public Converter.Factory converterFactory;
    public CallAdapter.Factory callAdapterFactory;
    public Call.Factory callFactory;
    public Map<String, String> headers;
    public Map<String, String> params;
    public HostnameVerifier hostnameVerifier;
    public PersistentCookieJar cookieManager;
    public File cacheDir;
    public int maxRetry;
    public int connectTimeoutMs;
    public SSLSocketFactory sslSocketFactory;
    public X509TrustManager trustManager;
    public ConnectionPool connectionPool;
    public LogInterceptor.Level logLevel;
    public boolean retryOnConnectionFailure;
    public boolean followRedirects;

    public ClientBuilder() {
        // LinkedHashMap keeps insertion order for headers and params; the getters return these
        // live maps, so callers add entries through them.
        headers = new LinkedHashMap<>();
        params = new LinkedHashMap<>();
    }

    /**
     * The interceptor goes straight into HttpClient's OkHttp builder rather than into a field
     * here; a null interceptor makes checkNotNull throw NullPointerException with the given
     * message.
     */
    public ClientBuilder addNetworkInterceptor(Interceptor interceptor) {
        OkHttpClient.Builder OkBuilder = HttpClient.getOkHttpBuilder();
        checkNotNull(interceptor, "interceptor == null");
        OkBuilder.addNetworkInterceptor(interceptor);
        return this;
    }

    /**
     * 设置BaseUrl
     */
    public ClientBuilder setBaseUrl(String baseUrl) {
        // The null check runs before UrlUtils.checkUrl, so a null URL fails with
        // NullPointerException and is never passed on.
        this.baseUrl = checkNotNull(baseUrl, "baseUrl == null");
        UrlUtils.checkUrl(this.baseUrl);
        return this;
    }

    /**
     * 设置连接超时时间
     */
    public ClientBuilder connectTimeout(int second) {
        connectTimeout(second, TimeUnit.SECONDS);
        return this;
    }


    /**
     * 设置连接超时时间
     */
    public ClientBuilder connectTimeout(int timeout, TimeUnit unit) {
        // Zero or more is passed on unchanged in the given unit; a negative timeout falls back to
        // 60 seconds, e.g. connectTimeout(-5) sets 60 s.
        if (timeout > -1) {
            HttpClient.getOkHttpBuilder().connectTimeout(timeout, unit);
        } else {
            HttpClient.getOkHttpBuilder().connectTimeout(60L, TimeUnit.SECONDS);
        }
        return this;
    }

    public ClientBuilder converterFactory(Converter.Factory factory) {
        this.converterFactory = factory;
        return this;
    }

    /**
     * 设置Cookie管理者
     */
    public ClientBuilder cookieManager(PersistentCookieJar cookieManager) {
        this.cookieManager = checkNotNull(cookieManager, "cookieManager == null");
        return this;
    }


    public ClientBuilder cacheDir(File cacheDir) {
        this.cacheDir = cacheDir;
        return this;
    }

    public ClientBuilder readTimeout(int second) {
        readTimeout(second, TimeUnit.SECONDS);
        return this;
    }

    /**
     * 设置读超时时间
     */
    public ClientBuilder readTimeout(int timeout, TimeUnit unit) {
        // Same rule as connectTimeout: negative values become 60 seconds.
        if (timeout > -1) {
            HttpClient.getOkHttpBuilder().readTimeout(timeout, unit);
        } else {
            HttpClient.getOkHttpBuilder().readTimeout(60L, TimeUnit.SECONDS);
        }
        return this;
    }


    /**
     * Stored as given; getMaxRetry replaces a negative value with 3 when read.
     */
    public ClientBuilder setMaxRetry(int maxRetry) {
        this.maxRetry = maxRetry;
        return this;
    }

    /**
     * Held only in this field and not applied to the OkHttp builder, unlike connectTimeout.
     */
    public ClientBuilder setConnectTimeoutMs(int connectTimeoutMs) {
        this.connectTimeoutMs = connectTimeoutMs;
        return this;
    }


    public ClientBuilder sslSocketFactory(SSLSocketFactory sslSocketFactory) {
        this.sslSocketFactory = sslSocketFactory;
        return this;
    }

    /**
     * 设置写超时时间
     */
    public ClientBuilder writeTimeout(int second) {
        writeTimeout(second, TimeUnit.SECONDS);
        return this;
    }


    public ClientBuilder writeTimeout(int timeout, TimeUnit unit) {
        if (timeout > -1) {
            HttpClient.getOkHttpBuilder().writeTimeout(timeout, unit);
        } else {
            HttpClient.getOkHttpBuilder().writeTimeout(60L, TimeUnit.SECONDS);
        }
        return this;
    }

    public ClientBuilder trustManager(X509TrustManager trustManager) {
        this.trustManager = trustManager;
        return this;
    }

    /**
     * Adds an application-level interceptor to HttpClient's OkHttp builder; nothing is stored in
     * this object.
     */
    public ClientBuilder addInterceptor(Interceptor interceptor) {
        OkHttpClient.Builder ClientBuilder = HttpClient.getOkHttpBuilder();
        checkNotNull(interceptor, "interceptor == null");
        ClientBuilder.addInterceptor(interceptor);
        return this;
    }

    /**
     * 是否需要日志打印
     */
    public ClientBuilder logLevel(LogInterceptor.Level logLevel) {
        // Each call registers a new LoggingInterceptor both at network and application level, so
        // calling it twice adds two of each.
        addNetworkInterceptor(new LoggingInterceptor(HttpClient.getLogTag()));
        addInterceptor(new LoggingInterceptor(HttpClient.getLogTag()));
        this.logLevel = logLevel;
        return this;
    }

    public ClientBuilder disableLogging(LogInterceptor.Level logLevel) {
        // Adds a NoLoggingInterceptor at network level; interceptors added earlier by logLevel
        // stay on the builder.
        addNetworkInterceptor(new NoLoggingInterceptor());
        this.logLevel = logLevel;
        return this;
    }

    /**
     * 设置CallAdapter工厂
     */
    public ClientBuilder callAdapterFactory(CallAdapter.Factory callFactory) {
        this.callAdapterFactory = callFactory;
        return this;
    }

    /**
     * Returns its argument so a check and an assignment fit in one expression;
     * Objects.requireNonNull throws NullPointerException carrying errorMsg.
     */
    public final <T> T checkNotNull(T t, String errorMsg) {
        Objects.requireNonNull(t, errorMsg);
        return t;
    }


    public ClientBuilder connectionPool(ConnectionPool connectionPool) {
        this.connectionPool = checkNotNull(connectionPool, "connectionPool == null");
        return this;
    }

    public PersistentCookieJar getCookieManager() {
        return cookieManager;
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    public CallAdapter.Factory getCallAdapterFactory() {
        return callAdapterFactory;
    }

    public Call.Factory getCallFactory() {
        return callFactory;
    }

    public ConnectionPool getConnectionPool() {
        return connectionPool;
    }

    public Converter.Factory getConverterFactory() {
        return converterFactory;
    }

    public Map<String, String> getParams() {
        return params;
    }

    public Map<String, String> getHeaders() {
        return headers;
    }

    public HostnameVerifier getHostnameVerifier() {
        return hostnameVerifier;
    }

    public LogInterceptor.Level getLogLevel() {
        return logLevel;
    }

    public File getCacheDir() {
        return cacheDir;
    }

    public int getMaxRetry() {
        // A negative count is replaced with 3 and written back to the field; zero is returned as
        // is, e.g. -1 gives 3, 0 gives 0.
        if (maxRetry < 0)
            this.maxRetry = 3;
        return maxRetry;
    }

    public int getConnectTimeoutMs() {
        // Negative values become 3000 and are saved, e.g. -1 gives 3000.
        if (connectTimeoutMs < 0)
            this.connectTimeoutMs = 3000;
        return connectTimeoutMs;
    }

    public SSLSocketFactory getSslSocketFactory() {
        return sslSocketFactory;
    }

    public X509TrustManager getTrustManager() {
        return trustManager;
    }

    public ClientBuilder hostnameVerifier(HostnameVerifier hostnameVerifier) {
        this.hostnameVerifier = hostnameVerifier;
        return this;
    }

    /**
     * Records the level without adding any interceptor, unlike logLevel.
     */
    public ClientBuilder logLevel2(LogInterceptor.Level logLevel) {
        this.logLevel = logLevel;
        return this;
    }

    public boolean isFollowRedirects() {
        return followRedirects;
    }

    public boolean isRetryOnConnectionFailure() {
        return retryOnConnectionFailure;
    }
}
