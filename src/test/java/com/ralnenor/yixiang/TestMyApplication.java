package com.ralnenor.yixiang;

/**
 * The app as Robolectric hosts it: Robolectric ends every test with onTerminate, where the app
 * kills its own process (System.exit), which would end the test run.
 */
public class TestMyApplication extends MyApplication {
    @Override
    public void onTerminate() {
        getDataManager().finishAll();
    }
}
