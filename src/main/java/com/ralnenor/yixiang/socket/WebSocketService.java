/*
 * The first bind opens one connection to the URL in the intent; later binds reuse that connection
 * and get the same binder, whose getService hands out the service so callers can subscribe, set a
 * listener and send. OkHttp calls SocketListener on its own thread, and each callback posts its
 * work to mainHandler. disconnect starts a normal close and sets a flag that onClosing and
 * onClosed use to tell an app-started close from one the server started.
 */
package com.ralnenor.yixiang.socket;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.network.DataCallback;
import app.network.ResultListener;
import app.proto.ChatRequest;
import net.HttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okio.ByteString;

/**
 * Keeps the chat WebSocket open while bound; the URL comes with the bind intent. Binary frames
 * and connection events go to the ResultListener, text frames to the callbacks subscribed under
 * "string_message". Everything is delivered on the main thread.
 */
public class WebSocketService extends Service {

    /**
     * The key for the URL in the bind intent; buildIntent sets it and onBind reads it.
     */
    public static final String EXTRA_URL = "url";
    /**
     * The subscriber key for text frames; callbacks subscribed under other keys are stored but
     * never called here.
     */
    public static final String TEXT_MESSAGE = "string_message";

    private final IBinder binder = new LocalBinder();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Lists only grow by appending; nothing here removes a callback.
     */
    private final Map<String, List<DataCallback>> subscribers = new HashMap<>();
    private ResultListener resultListener;
    /**
     * Set on the first bind and never reset; onBind checks it to avoid opening a second
     * connection.
     */
    private WebSocket webSocket;
    // The handshake response once open, for a listener set after that
    private Response openResponse;
    /**
     * Set once by disconnect and never cleared, so it also prevents a second close call.
     */
    private boolean disconnecting;

    public static Intent buildIntent(Context context, String url) {
        return new Intent(context, WebSocketService.class).putExtra(EXTRA_URL, url);
    }

    public class LocalBinder extends Binder {
        public WebSocketService getService() {
            return WebSocketService.this;
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Only the first bind opens a socket, so its intent decides the URL, and URLs in later
        // bind intents are ignored.
        if (webSocket == null) {
            Request request = new Request.Builder().url(intent.getStringExtra(EXTRA_URL)).build();
            webSocket = HttpClient.getClient().newWebSocket(request, new SocketListener());
        }
        return binder;
    }

    @Override
    public void onDestroy() {
        // Closes the socket if one is still held, so a service torn down while connected still
        // sends a normal close frame.
        disconnect();
        super.onDestroy();
    }

    public void subscribe(String type, DataCallback callback) {
        // Creates the list the first time a type is used; the same callback subscribed twice is
        // called twice.
        if (!subscribers.containsKey(type)) {
            subscribers.put(type, new ArrayList<DataCallback>());
        }
        subscribers.get(type).add(callback);
    }

    public void setResultListener(ResultListener listener) {
        resultListener = listener;
        // Replays an open that happened before the listener was set. For example, after bind the
        // open event arrives, then setResultListener calls onResponse immediately.
        if (openResponse != null) {
            listener.onResponse(webSocket, openResponse);
        }
    }

    public void send(ChatRequest request) {
        // Sends the request bytes as one binary frame; a bind must come first, because webSocket
        // is null until then.
        webSocket.send(ByteString.of(request.toByteArray()));
    }

    public void disconnect() {
        if (webSocket != null && !disconnecting) {
            disconnecting = true;
            // 1000 is the normal-closure code; OkHttp then waits for the server's close reply
            // before calling onClosed.
            webSocket.close(1000, "disconnect");
        }
    }

    private class SocketListener extends WebSocketListener {

        @Override
        public void onOpen(final WebSocket socket, final Response response) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    // Stored on the main thread before the listener call, so setResultListener
                    // sees the open whether it runs before or after this task.
                    openResponse = response;
                    if (resultListener != null) {
                        resultListener.onResponse(socket, response);
                    }
                }
            });
        }

        @Override
        public void onMessage(final WebSocket socket, final ByteString bytes) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (resultListener != null) {
                        resultListener.onSuccess(socket, bytes);
                    }
                }
            });
        }

        @Override
        public void onMessage(WebSocket socket, final String text) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    // Text frames go only to string_message subscribers; if there are none, the
                    // frame is dropped.
                    if (subscribers.containsKey(TEXT_MESSAGE)) {
                        for (DataCallback callback : subscribers.get(TEXT_MESSAGE)) {
                            callback.onResult(text);
                        }
                    }
                }
            });
        }

        /**
         * The server closes: answer its close frame and report it, unless disconnect() asked.
         */
        @Override
        public void onClosing(final WebSocket socket, final int code, final String reason) {
            // 1005 means the close frame had no status code; it cannot be sent back
            socket.close(code == 1005 ? 1000 : code, null);
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    // A close the app asked for is not reported as a server error; onClosed
                    // reports it as a cancel instead.
                    if (!disconnecting && resultListener != null) {
                        resultListener.onServerError(socket, code, reason);
                    }
                }
            });
        }

        @Override
        public void onClosed(final WebSocket socket, int code, final String reason) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    // Cleared so that a listener set after the close is not told the socket is
                    // open.
                    openResponse = null;
                    // Only app-started closes reach onCancel; a close started by the server ends
                    // here without a second report.
                    if (disconnecting && resultListener != null) {
                        resultListener.onCancel(socket, reason);
                    }
                }
            });
        }

        @Override
        public void onFailure(final WebSocket socket, final Throwable t, final Response response) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    // OkHttp reports a failure instead of onClosed, so the open state has to be
                    // cleared here as well.
                    openResponse = null;
                    if (resultListener != null) {
                        resultListener.onException(socket, t, response);
                    }
                }
            });
        }
    }
}
