/*
 * An OkHttp interceptor that reads the body of qualifying responses without consuming it and
 * parses it as a BaseBean. It then sends the bean's code to one abstract handler per kind of
 * status. intercept delegates to the final processResponse, which proceeds down the chain first,
 * so the handlers act on a response already received. The ResponseCodes given at construction
 * decides which code means what; the no-argument constructor uses DefaultResponseCodes.
 */
package app.net.http;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.google.gson.JsonSyntaxException;
import com.ralnenor.yixiang.model.BaseBean;

import java.io.IOException;
import java.nio.charset.Charset;

import app.util.JsonUtils;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;
import okio.BufferedSource;

/**
 * 拦截响应
 */

public abstract class ResponseInterceptor implements Interceptor {

    /**
     * Fallback charset used when the content type names none.
     */
    public static final Charset UTF_8 = Charset.forName("UTF-8");
    public ResponseCodes responseState = null;

    /**
     * A null argument throws IllegalArgumentException, so a built interceptor always has a code
     * table.
     */
    public ResponseInterceptor(ResponseCodes responseState) {
        this.responseState = responseState;

        Preconditions.requireNonNull(responseState, "this responseState is null.");
    }

    public ResponseInterceptor() {
        this(new DefaultResponseCodes());
    }

    public static boolean isTextual(MediaType contentType) {
        if (contentType == null)
            return false;
        if (contentType.type() != null && contentType.type().equals("text")) {
            return true; // 文本文件
        }
        String subtype = contentType.subtype();
        if (subtype != null) {
            subtype = subtype.toLowerCase();
            if (subtype.contains("x-www-form-urlencoded") ||
                    subtype.contains("json") ||
                    subtype.contains("xml") ||
                    subtype.contains("html")) // 看content type是否是以上四种
            {
                return true;
            }
        }

        return false;
    }

    @Override
    public Response intercept(@NonNull Chain chain) throws IOException {

        return processResponse(chain);

    }


    public final Response processResponse(Chain chain) throws IOException {
        Request request = chain.request();
        Response response = chain.proceed(request);
        ResponseBody body = response.body(); // 获取包含响应流的body
        MediaType contentType = body.contentType(); // 获取 content type

        // The early return needs both conditions. A non-textual response to a request that carried
        // a body still goes on to be read as text.
        if (!isTextual(contentType) && request.body() == null)
            // 流不可读, 响应请求参数为空 , 直接返回response
            return response;

        BufferedSource source = body.source();
        source.request(Long.MAX_VALUE); // Buffer the entire body.
        // The whole body now sits in this buffer. Reading a clone below leaves the buffer intact,
        // so the caller still receives the full, unread body.
        Buffer buffer = source.getBuffer();

        Charset charset = UTF_8;
        if (contentType != null)
            charset = contentType.charset(charset);

        if (charset == null)
            return response;

        // 获取响应包
        String result = buffer.clone().readString(charset);

        // An empty body skips parsing and falls through to return the response as is.
        if (!TextUtils.isEmpty(result)) {
                BaseBean bean;
                try {
                    bean = JsonUtils.getGson().fromJson(result, BaseBean.class);
                } catch (JsonSyntaxException e) {
                    // Not JSON (e.g. a proxy's error page): passed on unchanged, the callback reports it
                    return response;
                }
                if (bean != null){
                    // The first matching code wins, in the order listed. Extra codes are checked
                    // only when none of the six named codes match, so an extra code equal to one
                    // of them never reaches handleExtraCode. A handler's result replaces this
                    // response (null keeps it), and any other code returns it unchanged.
                    if (bean.getCode() == responseState.getOkCode()) {
                        // 返回成功的处理
                        return orResponse(handleOk(chain, request), response);
                    } else if (bean.getCode() == responseState.getServerErrorCode()) {
                        // 服务器错误
                        return orResponse(handleServerError(chain, request), response);
                    } else if (bean.getCode() == responseState.getLoginRequiredCode()) {// 未登陆
                        // 未登陆处理
                        return orResponse(handleLoginRequired(chain, request), response);
                    } else if (bean.getCode() == responseState.getForbiddenCode()) {// 无权限
                        return orResponse(handleForbidden(chain, request), response);
                    }else if (bean.getCode() == responseState.getTokenExpiredCode()) {// Token失效
                        return orResponse(handleTokenExpired(chain, request), response);
                    }else if (bean.getCode() == responseState.getMaintenanceCode()) {// 维护中
                        return orResponse(handleMaintenance(chain, request), response);
                    }else if (responseState.getExtraCodes() != null && responseState.getExtraCodes().size()>0){
                         // getExtraCodes is called again for the loop. Each element is unboxed to
                         // int, so a null element in the list throws NullPointerException.
                         for (int code : responseState.getExtraCodes()){
                            if (bean.getCode() == code) {
                                return orResponse(handleExtraCode(code, chain, request), response);
                            }
                        }
                    }
                }
        }

        // Reached for bodies that were not parsed or whose code matched nothing. The body has been
        // buffered but not consumed, so it is still readable downstream.
        return response;
    }

    /**
     * Lets a handler return null to mean "keep the received response". For example, handleOk
     * returning null passes the original response on.
     */
    public static Response orResponse(Response handled, Response response) {
        return handled != null ? handled : response;
    }

    /**
     * Each handler gets the chain and the original request, so it may call chain.proceed again and
     * return that replacement. It runs only after the body was parsed and its code matched.
     */
    abstract public Response handleOk(Chain chain, Request request);

    abstract public Response handleServerError(Chain chain, Request request);

    abstract public Response handleLoginRequired(Chain chain, Request request);

    abstract public Response handleForbidden(Chain chain, Request request);

    abstract public Response handleTokenExpired(Chain chain, Request request);

    abstract public Response handleMaintenance(Chain chain, Request request);

    /**
     * Receives the extra code that matched, so one method can tell the listed extra codes apart.
     */
    abstract public Response handleExtraCode(int code,Chain chain, Request request);
}
