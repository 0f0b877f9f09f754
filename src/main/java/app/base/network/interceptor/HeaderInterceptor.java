/*
 * Copies each request, sets every header from the provider's map on the copy and passes the copy
 * on down the chain.
 */
package app.base.network.interceptor;

import java.io.IOException;
import java.util.Map;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Adds the provider's headers to every request; the provider is asked anew for each one.
 */
public class HeaderInterceptor implements Interceptor {

    public interface HeaderProvider {
        Map<String, String> getHeaders();
    }

    private final HeaderProvider provider;

    public HeaderInterceptor(HeaderProvider provider) {
        this.provider = provider;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request.Builder request = chain.request().newBuilder();
        // header() replaces any existing header of the same name, so the provider's value wins. An
        // empty map leaves the request as it was.
        for (Map.Entry<String, String> header : provider.getHeaders().entrySet()) {
            request.header(header.getKey(), header.getValue());
        }
        return chain.proceed(request.build());
    }
}
