package net.util;

import okhttp3.HttpUrl;

public class UrlUtils {

    /**
     * Throws IllegalArgumentException unless url is an http or https URL.
     */
    public static void checkUrl(String url) {
        HttpUrl.get(url);
    }
}
