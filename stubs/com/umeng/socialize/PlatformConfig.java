// Stand-in for Umeng share's com.umeng.socialize.PlatformConfig (not served): keeps the WeChat
// app id and secret the app registers.
package com.umeng.socialize;

public class PlatformConfig {
    private static String weixinId;
    private static String weixinSecret;

    public static void setWeixin(String id, String secret) {
        weixinId = id;
        weixinSecret = secret;
    }
}
