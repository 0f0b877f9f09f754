/*
 * After the launch flow, the test waits for the home tab's list to fill. It prints the pager's
 * current tab and each row's store and coupon names, then draws the decor view into an ARGB bitmap
 * that is written out as PNG. NATIVE graphics mode gives that draw real pixels.
 */
package com.ralnenor.yixiang;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.ralnenor.yixiang.adapter.HomeCouponAdapter;
import com.ralnenor.yixiang.model.HomePageCouponDto;
import com.ralnenor.yixiang.mvp.ui.activity.MainActivity;
import com.ralnenor.yixiang.ui.fragment.PlaceholderMainFragment;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import server.YxServer;

/**
 * The README's start command: Robolectric hosts the app against the server stand-in, from the
 * launcher through consent and the location permission to the main screen; prints what it shows
 * and saves target/main-screen.png. Left out of `mvn test`; run it with -Dtest=AppStart.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {
    /**
     * Shared between the class setup and the test, and created once per class.
     */
    static YxServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = new YxServer();
        // Set before the test starts the app, so the base URL is in place before startApp runs.
        System.setProperty("yixiang.baseUrl", server.getBaseUrl());
    }

    @Test
    public void run() throws Exception {
        TestSupport.signedOut();
        MainActivity main = TestSupport.startApp();
        // The city passed to locate comes from the city system property when one is given.
        TestSupport.locate(System.getProperty("city", "杭州市"));
        PlaceholderMainFragment tabs = (PlaceholderMainFragment) main.getSupportFragmentManager().findFragmentById(R.id.layTab);
        RecyclerView rows = tabs.fragments.get(0).getView().findViewById(R.id.rvList);
        // Waits for at least one home row, so the printed list is not empty.
        TestSupport.await(() -> rows.getAdapter().getItemCount() > 0);
        System.out.println("screen: " + main.getClass().getSimpleName() + ", tab " + tabs.mPager.getCurrentItem()
                + " (" + tabs.fragments.get(tabs.mPager.getCurrentItem()).getClass().getSimpleName() + ")");
        for (HomePageCouponDto coupon : ((HomeCouponAdapter) rows.getAdapter()).getData()) {
            System.out.println("  home row: " + coupon.getStoreName() + " / " + coupon.getCouponName());
        }
        View root = main.getWindow().getDecorView();
        // createBitmap rejects a zero width or height, so the decor view must already be laid out.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File("target/main-screen.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality value of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("saved " + png.getAbsolutePath());
        server.stop();
    }
}
