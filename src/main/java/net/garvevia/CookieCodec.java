package net.garvevia;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

/**
 * Turns a cookie into a string for storage and back: the host, a newline, then the cookie in
 * Set-Cookie form.
 */
public class CookieCodec {

    public static String encodeCookie(String host, Cookie cookie) {
        return host + "\n" + cookie;
    }

    /**
     * Null when the string is not a stored cookie.
     */
    public static Cookie decodeCookie(String encoded) {
        int split = encoded.indexOf('\n');
        if (split < 0) {
            return null;
        }
        HttpUrl url = new HttpUrl.Builder().scheme("http").host(encoded.substring(0, split)).build();
        return Cookie.parse(url, encoded.substring(split + 1));
    }
}
