/*
 * Holds OkHttp client settings. The chained setters write straight into the wrapped
 * OkHttpClient.Builder, and the constructor adds a retry interceptor at once. The base URL and
 * retry count live in fields. The interceptor reads retryCount on every call, so setRetryCount
 * takes effect even when it is called after construction.
 */
package app.base.network.builder;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.ConnectionPool;
import okhttp3.Dispatcher;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Response;

/**
 * Configures the OkHttpClient behind net.HttpClient. Timeouts are in seconds; a failed call is
 * retried up to the retry count.
 */
public class HttpClientBuilder {

    private final OkHttpClient.Builder okHttpBuilder;
    /**
     * Only stored and returned here; it is never passed to the OkHttp builder.
     */
    private String baseUrl;
    private int retryCount;

    public HttpClientBuilder(OkHttpClient.Builder okHttpBuilder) {
        this.okHttpBuilder = okHttpBuilder;
        // It is added in the constructor, so it runs ahead of any interceptor given later to
        // addInterceptor.
        okHttpBuilder.addInterceptor(new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                // retry 0 is the first attempt, so a retryCount of 2 allows up to three attempts.
                // Only IOExceptions are retried, so an HTTP error such as 500 comes back as a
                // normal response.
                for (int retry = 0; ; retry++) {
                    try {
                        return chain.proceed(chain.request());
                    } catch (IOException e) {
                        // A canceled call is never retried. Once retries run out, the last
                        // exception reaches the caller.
                        if (retry >= retryCount || chain.call().isCanceled()) {
                            throw e;
                        }
                    }
                }
            }
        });
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    public HttpClientBuilder setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
        return this;
    }

    public HttpClientBuilder setConnectTimeout(int seconds) {
        okHttpBuilder.connectTimeout(seconds, TimeUnit.SECONDS);
        return this;
    }

    public HttpClientBuilder setReadTimeout(int seconds) {
        okHttpBuilder.readTimeout(seconds, TimeUnit.SECONDS);
        return this;
    }

    public HttpClientBuilder setWriteTimeout(int seconds) {
        okHttpBuilder.writeTimeout(seconds, TimeUnit.SECONDS);
        return this;
    }

    public HttpClientBuilder setRetryCount(int retryCount) {
        this.retryCount = retryCount;
        return this;
    }

    public HttpClientBuilder setMaxRequests(int maxRequests) {
        // Each call installs a fresh Dispatcher, which replaces any earlier one along with its
        // other settings.
        Dispatcher dispatcher = new Dispatcher();
        dispatcher.setMaxRequests(maxRequests);
        okHttpBuilder.dispatcher(dispatcher);
        return this;
    }

    public HttpClientBuilder setPoolSize(int poolSize) {
        // At most poolSize idle connections are kept, and each is dropped after five minutes
        // unused.
        okHttpBuilder.connectionPool(new ConnectionPool(poolSize, 5, TimeUnit.MINUTES));
        return this;
    }

    public HttpClientBuilder addInterceptor(Interceptor interceptor) {
        okHttpBuilder.addInterceptor(interceptor);
        return this;
    }
}
