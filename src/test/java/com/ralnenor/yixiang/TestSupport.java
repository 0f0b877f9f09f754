package com.ralnenor.yixiang;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;

import com.amap.api.location.AMapLocation;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.luck.picture.lib.tools.SPUtils;
import com.ralnenor.yixiang.model.UserInfo;
import com.ralnenor.yixiang.mvp.ui.activity.MainActivity;
import com.ralnenor.yixiang.socket.WebSocketService;
import com.ralnenor.yixiang.ui.activity.SplashScreenActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedLooper;

import java.time.Duration;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import app.config.ServerUrls;
import app.database.DatabaseManager;
import app.session.UserSession;
import app.util.OnceLocationHelper;
import cache.SpCache;
import server.YxServer;

/** Shared helpers for the Robolectric tests. */
public final class TestSupport {
    private TestSupport() {
    }

    /**
     * Idles the main looper until the condition holds or 30 s pass, waking as soon as another thread
     * (a server answer on OkHttp's threads) posts to it, and at least every 100 ms for conditions on
     * other threads' state, with the main looper's clock moved on by the time waited; returns
     * whether it holds.
     */
    public static boolean await(BooleanSupplier condition) throws InterruptedException {
        long deadline = System.nanoTime() + TimeUnit.SECONDS.toNanos(30);
        ShadowPausedLooper looper = Shadow.extract(Looper.getMainLooper());
        while (!condition.getAsBoolean() && System.nanoTime() < deadline) {
            looper.idle();
            if (!condition.getAsBoolean()) {
                long waited = System.nanoTime();
                looper.poll(100);
                // the app's own delayed steps (postDelayed) see the time that passed
                looper.idleFor(Duration.ofNanos(System.nanoTime() - waited));
            }
        }
        return condition.getAsBoolean();
    }

    /** await that fails the test on timeout. */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        assertTrue("timed out", await(condition));
    }

    /**
     * Starts a test signed out. The app's singletons (SpCache, UserSession) live in statics, which
     * outlive Robolectric's per-test application, so a session saved by an earlier test is still there.
     */
    public static void signedOut() {
        SpCache.remove("token");
        SpCache.remove("userInfo");
        UserSession.load();
    }

    /** The launcher screen as the launcher starts it on a first start (consent not yet given). */
    public static SplashScreenActivity launch() {
        SPUtils.getInstance("").remove("isAccept", true);
        return Robolectric.buildActivity(SplashScreenActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup().get();
    }

    /** From the launcher through consent and the location permission to the main screen. */
    public static MainActivity startApp() throws InterruptedException {
        SplashScreenActivity splash = launch();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_done).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        splash.onRequestPermissionsResult(1, new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                new int[]{PackageManager.PERMISSION_GRANTED});
        MainActivity main = Robolectric.buildActivity(MainActivity.class, shadowOf(splash).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    /**
     * Signs in as that user the way the app keeps a login: a session on the server, its token and
     * the user's info (as the app saved them when it last fetched them) stored, and the user's own
     * database open, as the app opens it when it starts logged in.
     */
    public static void signIn(YxServer server, String userId) {
        JsonObject session = new JsonObject();
        session.addProperty("token", "token-" + userId);
        session.addProperty("userId", userId);
        server.table("sessions").add(session);
        UserSession.saveToken("token-" + userId);
        UserSession.saveUserInfo(new Gson().fromJson(server.find("users", "userId", userId), UserInfo.class));
        DatabaseManager.getInstance(RuntimeEnvironment.getApplication()).openDatabase(userId);
        bindLiveMessages();
    }

    private static WebSocketService liveMessages;

    /**
     * The host's part in binding the live-message service, which Robolectric does not start: the
     * service is created and handed to the screen that binds it, and bound (onBind opens its socket
     * on ServerUrls.getWebSocketUrl()) when that screen takes it. The one of an earlier test is
     * destroyed, as its app is gone.
     */
    public static void bindLiveMessages() {
        endLiveMessages();
        Intent socket = WebSocketService.buildIntent(RuntimeEnvironment.getApplication(), ServerUrls.getWebSocketUrl());
        WebSocketService service = Robolectric.buildService(WebSocketService.class, socket).create().get();
        liveMessages = service;
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(RuntimeEnvironment.getApplication(), WebSocketService.class), service.new LocalBinder() {
                    @Override
                    public WebSocketService getService() {
                        service.onBind(socket);
                        return super.getService();
                    }
                });
    }

    /** Ends the live-message service of a test whose app is gone. */
    public static void endLiveMessages() {
        if (liveMessages != null) {
            liveMessages.onDestroy();
            liveMessages = null;
        }
    }

    /** The device's one-shot location fix, as the location service reports it. */
    public static void locate(String city) {
        AMapLocation location = new AMapLocation("gps");
        location.setErrorCode(0);
        location.setProvince("浙江省");
        location.setCity(city);
        location.setDistrict("西湖区");
        OnceLocationHelper.getInstance().onLocationChanged(location);
    }
}
