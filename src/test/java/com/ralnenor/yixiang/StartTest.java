package com.ralnenor.yixiang;

import static com.ralnenor.yixiang.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.pm.PackageManager;
import android.provider.Settings;

import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.location.AMapLocation;
import com.ralnenor.yixiang.mvp.ui.activity.MainActivity;
import com.ralnenor.yixiang.mvp.ui.fragment.HomePageFragment;
import com.ralnenor.yixiang.mvp.ui.fragment.RecentMessageFragment;
import com.ralnenor.yixiang.mvp.ui.fragment.StoreFragment;
import com.ralnenor.yixiang.mvp.ui.fragment.UserFragment;
import com.ralnenor.yixiang.mvp.ui.activity.LoginActivity;
import com.ralnenor.yixiang.ui.activity.SplashScreenActivity;
import com.ralnenor.yixiang.ui.fragment.PlaceholderMainFragment;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.util.OnceLocationHelper;
import server.YxServer;

/** J0: launcher, consent, location permission, main screen with its four tabs. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    static YxServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = new YxServer();
        System.setProperty("yixiang.baseUrl", server.getBaseUrl());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Before
    public void signedOut() {
        TestSupport.signedOut();
    }

    /** The device's one-shot location fix, as the location service reports it. */
    static void locate(String city) {
        AMapLocation location = new AMapLocation("gps");
        location.setErrorCode(0);
        location.setProvince("浙江省");
        location.setCity(city);
        location.setDistrict("西湖区");
        OnceLocationHelper.getInstance().onLocationChanged(location);
    }

    @Test
    public void startReachesMainScreenWithHomeCouponsOfTheCity() throws Exception {
        MainActivity main = TestSupport.startApp();
        PlaceholderMainFragment tabs = (PlaceholderMainFragment) main.getSupportFragmentManager().findFragmentById(R.id.layTab);
        assertEquals(4, tabs.mTabLayout.getChildCount());
        assertTrue(tabs.fragments.get(0) instanceof HomePageFragment);
        assertTrue(tabs.fragments.get(1) instanceof StoreFragment);
        assertTrue(tabs.fragments.get(2) instanceof RecentMessageFragment);
        assertTrue(tabs.fragments.get(3) instanceof UserFragment);
        assertEquals(0, tabs.mPager.getCurrentItem());

        locate("杭州市");
        RecyclerView rows = tabs.fragments.get(0).getView().findViewById(R.id.rvList);
        // the stand-in holds two coupons of stores in Hangzhou and one in Shanghai
        waitFor(() -> rows.getAdapter().getItemCount() >= 2);
        assertEquals("杭州市", ((HomePageFragment) tabs.fragments.get(0)).city);

        tabs.mTabLayout.getChildAt(1).performClick();
        assertEquals(1, tabs.mPager.getCurrentItem());
    }

    @Test
    public void messageAndUserTabsAskForLoginWithoutToken() throws Exception {
        MainActivity main = TestSupport.startApp();
        PlaceholderMainFragment tabs = (PlaceholderMainFragment) main.getSupportFragmentManager().findFragmentById(R.id.layTab);
        for (int tab : new int[]{2, 3}) {
            tabs.mTabLayout.getChildAt(tab).performClick();
            assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
            assertEquals(0, tabs.mPager.getCurrentItem());
        }
    }

    @Test
    public void declinedConsentFinishes() {
        SplashScreenActivity splash = TestSupport.launch();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_cancel).performClick();
        assertTrue(splash.isFinishing());
    }

    @Test
    public void refusedPermissionOffersSettingsOrExit() {
        SplashScreenActivity splash = TestSupport.launch();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_done).performClick();
        splash.onRequestPermissionsResult(1, new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                new int[]{PackageManager.PERMISSION_DENIED});
        Dialog refused = ShadowDialog.getLatestDialog();
        assertTrue(refused.isShowing());
        refused.findViewById(R.id.tv_cancel).performClick();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(splash).getNextStartedActivityForResult().intent.getAction());
        refused.findViewById(R.id.tv_confirm).performClick();
        assertTrue(splash.isFinishing());
    }
}
