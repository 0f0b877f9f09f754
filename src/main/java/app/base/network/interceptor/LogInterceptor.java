package app.base.network.interceptor;

import android.util.Log;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Logs each request and its response under the tag: BODY logs the URL, status and up to 64 KB of
 * the response body; NONE logs nothing.
 */
public class LogInterceptor implements Interceptor {

    public enum Level {
        NONE, BODY
    }

    private final String tag;
    private Level level = Level.BODY;

    public LogInterceptor(String tag) {
        this.tag = tag;
    }

    public void setLevel(Level level) {
        this.level = level;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        if (level == Level.NONE) {
            return chain.proceed(request);
        }
        Log.d(tag, "--> " + request.method() + " " + request.url());
        Response response = chain.proceed(request);
        Log.d(tag, "<-- " + response.code() + " " + request.url() + " " + response.peekBody(64 * 1024).string());
        return response;
    }
}
