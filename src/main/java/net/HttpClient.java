package net;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.Type;

import app.base.network.builder.HttpClientBuilder;
import app.net.http.ResponseCodes;
import httplib.ApiException;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.functions.Function;
import com.ralnenor.yixiang.model.BaseBean;
import network.http.client.request.GetRequest;
import network.http.client.request.PostRequest;
import network.http.client.request.PutRequest;
import okhttp3.Call;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;

/**
 * Static facade over one OkHttpClient. init() starts a fresh configuration, getBuilder() sets it up,
 * and the client is built on the first request. Request paths resolve against the base URL.
 */
public class HttpClient {

    private static final HttpClient INSTANCE = new HttpClient();

    private static OkHttpClient.Builder okHttpBuilder;
    private static HttpClientBuilder builder;
    private static OkHttpClient client;
    private static Handler mainHandler;

    public static void init(Context context) {
        okHttpBuilder = new OkHttpClient.Builder();
        builder = new HttpClientBuilder(okHttpBuilder);
        client = null;
        mainHandler = new Handler(Looper.getMainLooper());
    }

    public static HttpClient getInstance() {
        return INSTANCE;
    }

    public static HttpClientBuilder getBuilder() {
        return builder;
    }

    public static OkHttpClient.Builder getOkHttpBuilder() {
        return okHttpBuilder;
    }

    public static String getLogTag() {
        return "HttpClient";
    }

    public static synchronized OkHttpClient getClient() {
        if (client == null) {
            client = okHttpBuilder.build();
        }
        return client;
    }

    /**
     * Callbacks run on the main thread.
     */
    public static void runOnMain(Runnable runnable) {
        mainHandler.post(runnable);
    }

    /**
     * An absolute URL is kept; a path is resolved against the base URL.
     */
    public static HttpUrl resolve(String path) {
        HttpUrl url = HttpUrl.parse(path);
        if (url != null || builder.getBaseUrl() == null) {
            return url;
        }
        return HttpUrl.get(builder.getBaseUrl()).resolve(path);
    }

    public static GetRequest get(String path) {
        return new GetRequest(path);
    }

    public static PostRequest post(String path) {
        return new PostRequest(path);
    }

    public static PutRequest put(String path) {
        return new PutRequest(path);
    }

    public static PostRequest upload(String path) {
        return new PostRequest(path);
    }

    public static PostRequest request(String path) {
        return new PostRequest(path);
    }

    public static PostRequest newRequest(String path) {
        return new PostRequest(path);
    }

    /**
     * Cancels every queued or running request that carries this tag.
     */
    public static void cancel(int tag) {
        for (Call call : getClient().dispatcher().queuedCalls()) {
            if (Integer.valueOf(tag).equals(call.request().tag())) {
                call.cancel();
            }
        }
        for (Call call : getClient().dispatcher().runningCalls()) {
            if (Integer.valueOf(tag).equals(call.request().tag())) {
                call.cancel();
            }
        }
    }

    /**
     * Unwraps a parsed BaseBean: its result when the code is the option's OK code, else an
     * ApiException with the bean's code and message.
     */
    public <T> ObservableTransformer<T, T> resultTransformer(final ResponseCodes transformOption, Type type) {
        return new ObservableTransformer<T, T>() {
            @Override
            public ObservableSource<T> apply(Observable<T> upstream) {
                return upstream.map(new Function<T, T>() {
                    @Override
                    @SuppressWarnings("unchecked")
                    public T apply(T value) throws Exception {
                        BaseBean bean = (BaseBean) value;
                        if (bean.getCode() != transformOption.getOkCode()) {
                            throw new ApiException(bean.getCode(), bean.getMessage());
                        }
                        return (T) bean.getResult();
                    }
                });
            }
        };
    }
}
