/*
 * Checks the request layer the screens use against two local servers: a YxServer whose sessions
 * table decides who is signed in, and a bare HTTP server that answers every request with the body
 * and status the test sets and records the token header it got. Requests go through NetworkManager
 * with a Calls callback that records the typed success or the code and message of a failure, and
 * get waits until one of them is set. Each test starts signed out with status 200, and the
 * token-expiry test listens on the event bus for the keys posted.
 */
package com.ralnenor.yixiang;

import static com.ralnenor.yixiang.TestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.JsonObject;
import com.ralnenor.yixiang.model.BaseBean;
import com.ralnenor.yixiang.model.UserInfo;
import com.sun.net.httpserver.HttpServer;

import org.greenrobot.eventbus.Subscribe;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import app.event.BusEvent;
import app.net.http.BaseResultCallback;
import app.session.UserSession;
import app.util2.EventBusHelper;
import net.rentarex.NetworkManager;
import net.rentarex.ResponseCallback;
import server.YxServer;

/** The request rules every job rests on, through MyApplication's HttpClient and NetworkManager. */
@RunWith(RobolectricTestRunner.class)
public class NetRulesTest {
    /**
     * Shared by every test; its base URL is put in a system property before any request goes out.
     */
    static YxServer server;
    // Answers every request with `body`, keeping the token header it was sent
    static HttpServer fixed;
    /**
     * Volatile because the test thread sets body and status and the server's handler thread reads
     * them, while seenToken is written the other way.
     */
    static volatile String body;
    static volatile int status;
    static volatile String seenToken;
    /**
     * Keys of bus events seen while registered; a copy-on-write list allows appends from another
     * thread while the test reads it.
     */
    final List<String> events = new CopyOnWriteArrayList<>();

    /** A screen's callback: keeps what BaseResultCallback passes on. */
    static class Calls<T extends BaseBean> extends BaseResultCallback<T> {
        T ok;
        String failed;

        @Override
        public void success(T t) {
            ok = t;
        }

        @Override
        public void onFail(int code, String msg) {
            // The base handling runs before the failure is recorded.
            super.onFail(code, msg);
            failed = code + " " + msg;
        }

        /**
         * Either field being set ends the wait in get.
         */
        boolean done() {
            return ok != null || failed != null;
        }
    }

    @BeforeClass
    public static void startServers() throws Exception {
        server = new YxServer();
        System.setProperty("yixiang.baseUrl", server.getBaseUrl());
        // Port 0 on loopback takes any free port, which fixedUrl reads back.
        fixed = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        fixed.createContext("/", exchange -> {
            seenToken = exchange.getRequestHeaders().getFirst("X-Access-Token");
            byte[] out = body.getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
            // A length of -1 tells HttpServer there is no body, which the empty-body 502 case
            // needs; the zero-length write after it sends nothing.
            exchange.sendResponseHeaders(status, out.length == 0 ? -1 : out.length);
            try (OutputStream os = exchange.getResponseBody()) {
                os.write(out);
            }
        });
        fixed.start();
    }

    @AfterClass
    public static void stopServers() {
        server.stop();
        fixed.stop(0);
    }

    static String fixedUrl() {
        return "http://127.0.0.1:" + fixed.getAddress().getPort() + "/any";
    }

    static <T extends BaseBean> Calls<T> get(String url, Calls<T> calls) throws Exception {
        NetworkManager.getInstance().get((AppCompatActivity) null, url, calls);
        // await returning false fails the test here rather than leaving a callback unchecked.
        assertTrue(await(calls::done));
        return calls;
    }

    @Before
    public void signOut() {
        TestSupport.signedOut();
        // Resets the status a test may have changed; body is set by each test that uses the fixed
        // server.
        status = 200;
    }

    @Subscribe
    public void onEvent(BusEvent<?> event) {
        events.add(event.getKey());
    }

    @Test
    public void typedAnswerOnlyWithStoredToken() throws Exception {
        // Without a token the server refuses with 10003, which reaches onFail with its message and
        // a toast; once a sessions row maps tok-1001 to user 1001 and the token is saved, the same
        // call returns that user's profile.
        assertFalse(UserSession.isLoggedIn());
        Calls<BaseBean<UserInfo>> anonymous = get("user/getUserInfo", new Calls<BaseBean<UserInfo>>() { });
        assertNull(anonymous.ok);
        assertEquals("10003 请先登录", anonymous.failed);
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());

        JsonObject session = new JsonObject();
        session.addProperty("token", "tok-1001");
        session.addProperty("userId", "1001");
        server.table("sessions").add(session);
        assertTrue(UserSession.saveToken("tok-1001"));
        Calls<BaseBean<UserInfo>> user = get("user/getUserInfo", new Calls<BaseBean<UserInfo>>() { });
        assertNull(user.failed);
        assertEquals("小易", user.ok.getResult().getNickName());
    }

    @Test
    public void rawBodyBadJsonAndHttpError() throws Exception {
        // even a refusal: NetworkManager's callbacks read the flag themselves
        body = "{\"success\":false,\"code\":10002,\"message\":\"no\",\"result\":\"plain\"}";
        // A one-slot array lets the anonymous callback hand its value back to the test.
        final String[] raw = new String[1];
        NetworkManager.getInstance().get((AppCompatActivity) null, fixedUrl(), new ResponseCallback<String>() {
            @Override
            public void onSuccess(String s) {
                raw[0] = s;
            }

            @Override
            public void onFail(int code, String msg) {
                raw[0] = "fail " + code;
            }
        });
        assertTrue(await(() -> raw[0] != null));
        assertEquals(body, raw[0]);
        // Signed out, so no token header went out.
        assertNull(seenToken);

        UserSession.saveToken("tok-x");
        // With a token saved the header is sent; a string where an object result is expected and
        // an HTML page both fail with code 1001, and a 502 with an empty body fails with its
        // status and an empty message.
        assertTrue(get(fixedUrl(), new Calls<BaseBean<UserInfo>>() { }).failed.startsWith("1001 "));
        assertEquals("tok-x", seenToken);
        body = "<html>Bad Gateway</html>";
        assertTrue(get(fixedUrl(), new Calls<BaseBean<UserInfo>>() { }).failed.startsWith("1001 "));
        status = 502;
        body = "";
        assertEquals("502 ", get(fixedUrl(), new Calls<BaseBean<UserInfo>>() { }).failed);
    }

    @Test
    public void tokenExpiredEvents() throws Exception {
        // Registered only for this test and removed in finally, so later tests post to no leftover
        // subscriber.
        EventBusHelper.register(this);
        try {
            body = "{\"success\":true,\"code\":10001,\"message\":\"ok\",\"result\":{\"userId\":\"1\"}}";
            assertEquals("1", get(fixedUrl(), new Calls<BaseBean<UserInfo>>() { }).ok.getResult().getUserId());
            // A success answer, even with a code of 10001, posts no event.
            assertTrue(events.isEmpty());

            body = "{\"success\":false,\"code\":10004,\"message\":\"Token失效，请重新登录\"}";
            Calls<BaseBean<UserInfo>> expired = get(fixedUrl(), new Calls<BaseBean<UserInfo>>() { });
            assertEquals("10004 Token失效，请重新登录", expired.failed);
            // Code 10004 posts tokenExpired once and shows its message.
            assertEquals("[tokenExpired]", events.toString());
            assertEquals("Token失效，请重新登录", ShadowToast.getTextOfLatestToast());

            // as an HTTP error the body reaches onFail whole, which also signals the sign-out
            status = 401;
            assertEquals("401 " + body, get(fixedUrl(), new Calls<BaseBean<UserInfo>>() { }).failed);
            // The HTTP path posts tokenExpired again and then isLogin, in that order.
            assertEquals("[tokenExpired, tokenExpired, isLogin]", events.toString());
        } finally {
            EventBusHelper.unregister(this);
        }
    }
}
