// Stand-in for JPush's cn.jpush.android.api.JPushInterface (push service, not served). There is
// no push server here: init only keeps the context and no message ever arrives.
package cn.jpush.android.api;

import android.content.Context;

public class JPushInterface {
    private static boolean debugMode;
    private static Context context;

    public static void setDebugMode(boolean debug) {
        debugMode = debug;
    }

    public static void init(Context ctx) {
        context = ctx.getApplicationContext();
    }
}
