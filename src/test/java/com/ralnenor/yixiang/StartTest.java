/*
 * Robolectric tests take the app from its launch, through the consent and permission dialogs, to
 * the main screen. The TestSupport helpers start the app, set a location and sign a user in. The
 * inherited server fixture's tables are edited before launch to shape the replies. Each test
 * checks a visible outcome: the tab fragments and pager position, started intents, the latest
 * dialog, a toast or the session. A server row that a test adds is removed in a finally block, so
 * later tests see the table unchanged.
 */
package com.ralnenor.yixiang;

import static com.ralnenor.yixiang.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.provider.Settings;

import androidx.recyclerview.widget.RecyclerView;

import com.ralnenor.yixiang.mvp.ui.activity.MainActivity;
import com.ralnenor.yixiang.mvp.ui.fragment.HomePageFragment;
import com.ralnenor.yixiang.mvp.ui.fragment.RecentMessageFragment;
import com.ralnenor.yixiang.mvp.ui.fragment.StoreFragment;
import com.ralnenor.yixiang.mvp.ui.fragment.UserFragment;
import com.ralnenor.yixiang.mvp.ui.activity.LoginActivity;
import com.ralnenor.yixiang.ui.activity.SplashScreenActivity;
import com.ralnenor.yixiang.ui.fragment.PlaceholderMainFragment;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import app.dialog.UpdateDialog;
import app.session.UserSession;
import app.util.AppUtils;

/** The start: launcher, consent, location permission, main screen with its four tabs. */
@RunWith(RobolectricTestRunner.class)
public class StartTest extends AppTest {

    @Test
    public void startReachesMainScreenWithHomeCouponsOfTheCity() throws Exception {
        MainActivity main = TestSupport.startApp();
        // The tab host comes from the main activity through the inherited tabs helper. The four
        // fragments are checked by position, so reordering the tab list breaks these asserts.
        PlaceholderMainFragment tabs = tabs(main);
        assertEquals(4, tabs.mTabLayout.getChildCount());
        assertTrue(tabs.fragments.get(0) instanceof HomePageFragment);
        assertTrue(tabs.fragments.get(1) instanceof StoreFragment);
        assertTrue(tabs.fragments.get(2) instanceof RecentMessageFragment);
        assertTrue(tabs.fragments.get(3) instanceof UserFragment);
        // The pager must open on the home tab, index 0, before any location is known.
        assertEquals(0, tabs.mPager.getCurrentItem());

        // Setting the location to Hangzhou makes the home tab load that city's coupons, which the
        // list below is polled for.
        TestSupport.locate("杭州市");
        RecyclerView rows = tabs.fragments.get(0).getView().findViewById(R.id.rvList);
        // the stand-in holds two coupons of stores in Hangzhou and one in Shanghai
        waitFor(() -> rows.getAdapter().getItemCount() >= 2);
        // The city the home fragment loaded for is kept on the fragment, so the assert shows the
        // location reached it.
        assertEquals("杭州市", ((HomePageFragment) tabs.fragments.get(0)).city);

        // The store tab needs no session, so tapping it moves the pager, unlike the message and
        // user tabs in the next test.
        tabs.mTabLayout.getChildAt(1).performClick();
        assertEquals(1, tabs.mPager.getCurrentItem());
    }

    @Test
    public void messageAndUserTabsAskForLoginWithoutToken() throws Exception {
        MainActivity main = TestSupport.startApp();
        PlaceholderMainFragment tabs = tabs(main);
        // With no session, tapping the message tab (2) or the user tab (3) starts LoginActivity
        // instead of switching, so the pager stays on 0. getNextStartedActivity removes the intent
        // it returns, so each pass sees only its own launch.
        for (int tab : new int[]{2, 3}) {
            tabs.mTabLayout.getChildAt(tab).performClick();
            assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
            assertEquals(0, tabs.mPager.getCurrentItem());
        }
    }

    /** A login that the server no longer knows (10004) is dropped at the start. */
    @Test
    public void expiredLoginLogsOut() throws Exception {
        TestSupport.signIn(server, "1001");
        // Removing the first sessions row makes the server reject the token that signIn stored
        // locally, so the start must clear the session and show the token toast.
        server.table("sessions").remove(0);
        TestSupport.startApp();
        waitFor(() -> !UserSession.isLoggedIn());
        toast("Token失效，请重新登录");
    }

    @Test
    public void declinedConsentFinishes() {
        // launch stops at the splash screen with the consent dialog showing.
        SplashScreenActivity splash = TestSupport.launch();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_cancel).performClick();
        assertTrue(splash.isFinishing());
    }

    @Test
    public void refusedPermissionOffersSettingsOrExit() {
        SplashScreenActivity splash = TestSupport.launch();
        // Agreeing leads to the permission request. The denial is then delivered straight to
        // onRequestPermissionsResult with request code 1.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_done).performClick();
        splash.onRequestPermissionsResult(1, new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                new int[]{PackageManager.PERMISSION_DENIED});
        Dialog refused = ShadowDialog.getLatestDialog();
        assertTrue(refused.isShowing());
        // The refusal dialog's cancel opens this app's page in system settings through
        // startActivityForResult. The same dialog's confirm then finishes the splash.
        refused.findViewById(R.id.tv_cancel).performClick();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(splash).getNextStartedActivityForResult().intent.getAction());
        refused.findViewById(R.id.tv_confirm).performClick();
        assertTrue(splash.isFinishing());
    }

    /** A newer version on the server offers the update, downloads the package and installs it. */
    @Test
    public void newerVersionIsDownloadedAndInstalled() throws Exception {
        // A row with versionCode 2 makes the server report a newer version, so a start shows
        // UpdateDialog.
        JsonObject version = new JsonObject();
        version.addProperty("versionCode", 2);
        version.addProperty("versionName", "1.1.0");
        version.addProperty("appForceUpdate", 1);
        // first the package is not on the server (404): the button is given back for another try
        version.addProperty("appUrl", "apk/yixiang-1.1.0.apk");
        server.table("appVersions").add(version);
        try {
            // The storage write permission is granted before the start, ahead of any download.
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            TestSupport.startApp();
            waitFor(() -> ShadowDialog.getLatestDialog() instanceof UpdateDialog);
            UpdateDialog missing = (UpdateDialog) ShadowDialog.getLatestDialog();
            // The progress button starts the download. After the 404 the button is enabled again,
            // and the wait detects that.
            missing.getProgressButton().performClick();
            waitFor(() -> missing.getProgressButton().isEnabled());

            // With appUrl pointing at a served package, a fresh start shows a new dialog whose
            // confirm downloads it.
            version.addProperty("appUrl", "app/yixiang-1.1.0.apk");
            MainActivity main = TestSupport.startApp();
            waitFor(() -> ShadowDialog.getLatestDialog() instanceof UpdateDialog);
            ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm).performClick();
            // A lambda can only write to an array element, so install[0] keeps the install intent.
            // Other started activities are polled and dropped until an ACTION_VIEW arrives.
            Intent[] install = new Intent[1];
            waitFor(() -> {
                Intent next = shadowOf(main).getNextStartedActivity();
                if (next != null && Intent.ACTION_VIEW.equals(next.getAction())) {
                    install[0] = next;
                }
                return install[0] != null;
            });
            assertEquals("application/vnd.android.package-archive", install[0].getType());
            // The package is saved as download/app.apk under the app cache dir whatever the server
            // file is called. Its bytes must match the text the server serves.
            File apk = new File(AppUtils.getCacheDir(main) + "/download/app.apk");
            assertEquals("YiXiang 1.1.0 package", new String(Files.readAllBytes(apk.toPath()), StandardCharsets.UTF_8));
        } finally {
            // Removing the row in finally keeps the newer version out of later tests even when an
            // assert fails.
            server.table("appVersions").remove(version);
        }
    }
}
