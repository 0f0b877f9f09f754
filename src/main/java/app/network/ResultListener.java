/*
 * OkHttp WebSocket outcome callbacks: a binary payload, a failure or server error with a code, a
 * cancel, an exception with an optional response, and a raw response.
 */
package app.network;

import androidx.annotation.Nullable;

import okhttp3.Response;
import okhttp3.WebSocket;

import okio.ByteString;

public interface ResultListener {

    void onSuccess(WebSocket call, ByteString json);

    void onFailure(WebSocket call, int resultCode, String msg);

    void onCancel(WebSocket call, String msg);

    void onException(WebSocket call, Throwable throwable, @Nullable Response response);

    void onResponse(WebSocket call, Response response);

    void onServerError(WebSocket call, int resultCode, String msg);
}
