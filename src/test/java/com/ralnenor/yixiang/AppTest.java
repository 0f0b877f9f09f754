package com.ralnenor.yixiang;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.ralnenor.yixiang.mvp.ui.activity.MainActivity;
import com.ralnenor.yixiang.ui.fragment.PlaceholderMainFragment;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;

import butterknife.internal.DebouncingOnClickListener;
import net.HttpClient;
import server.YxServer;

/**
 * Base of the tests that run the app against the server stand-in, which starts before the app
 * (MyApplication reads the base URL when it is created).
 */
public abstract class AppTest {
    static YxServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = new YxServer();
        System.setProperty("yixiang.baseUrl", server.getBaseUrl());
        System.setProperty("yixiang.webSocketUrl", server.getWebSocketUrl());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /**
     * Each test starts signed out. ButterKnife drops clicks until a main-looper message that it
     * posts after a click has run; Robolectric drops that message when a test ends, so clicks are
     * turned back on here.
     */
    @Before
    public void signedOut() throws Exception {
        TestSupport.signedOut();
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
    }

    /** Answers still on their way would reach the next test's screens: they land here. */
    @After
    public void idle() throws Exception {
        answered();
        TestSupport.endLiveMessages();
        // the socket, once closed, has handed all it had to the main looper, and the answers that
        // the main looper takes (which may ask again) have all been taken
        TestSupport.await(() -> HttpClient.getClient().dispatcher().runningCallsCount() == 0
                && shadowOf(Looper.getMainLooper()).isIdle());
        // this test's screens are never destroyed and stay subscribed: the next test gets a new bus
        // (a message list that the user sent from would otherwise clear the next test's count)
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
    }

    /** Waits until the server has answered every request on its way (not the live-message socket). */
    static void answered() throws InterruptedException {
        TestSupport.await(() -> HttpClient.getClient().dispatcher().runningCalls().stream()
                .allMatch(call -> call.request().header("Upgrade") != null));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The activity that from starts next (waiting for a server answer if need be), created and shown. */
    static <T extends Activity> T next(Activity from, Class<T> type) throws Exception {
        Intent[] intent = new Intent[1];
        // permission requests that the screens make on the way are passed over
        TestSupport.waitFor(() -> {
            if (intent[0] == null || intent[0].getComponent() == null) {
                intent[0] = shadowOf(from).getNextStartedActivity();
            }
            return intent[0] != null && intent[0].getComponent() != null;
        });
        assertEquals(type.getName(), intent[0].getComponent().getClassName());
        return Robolectric.buildActivity(type, intent[0]).setup().get();
    }

    /** Idles first: ButterKnife drops a click until the main looper has run after the last one. */
    static void click(Activity activity, int id) {
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(id).performClick();
    }

    /** Clicks after the main looper ran and 2 s passed (the app drops taps within 1 s of the last). */
    static void click(View view) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        view.performClick();
    }

    /**
     * Waits for the toast with that text since the last one waited for (a later answer's toast, such
     * as a signed-out start's "请先登录", may stand over it), then forgets the toasts shown so far.
     */
    static void toast(String text) throws Exception {
        assertTrue("toast " + text, TestSupport.await(() -> ShadowToast.showedToast(text)));
        ShadowToast.reset();
    }

    /** The list laid out on a phone-sized screen, and the holder of that row. */
    static <T extends RecyclerView.ViewHolder> T holder(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return (T) list.findViewHolderForAdapterPosition(position);
    }

    static PlaceholderMainFragment tabs(MainActivity main) {
        return (PlaceholderMainFragment) main.getSupportFragmentManager().findFragmentById(R.id.layTab);
    }
}
