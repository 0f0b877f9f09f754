/*
 * Adapts a CookieStore to OkHttp's CookieJar, passing each save and load straight through; both
 * methods are synchronized on the jar so calls through one jar run one at a time.
 */
package net.garvevia;

import java.util.List;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;

import net.garvevia.store.CookieStore;

/**
 * Cookie jar that delegates saving and loading of cookies to a {@link CookieStore}.
 */
public class PersistentCookieJar implements CookieJar {

    /**
     * 用于存储cookie
     */
    public CookieStore cookieStore;

    /**
     * A null store is rejected here with IllegalArgumentException, so the delegating methods need
     * no null check.
     */
    public PersistentCookieJar(CookieStore cookieStore) {
        if (cookieStore == null)
            throw new IllegalArgumentException("cookieStore can not be null!");
        this.cookieStore = cookieStore;
    }

    @Override
    public synchronized void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
        cookieStore.saveFromResponse(url, cookies);
    }

    @Override
    public synchronized List<Cookie> loadForRequest(HttpUrl url) {
        return cookieStore.loadForRequest(url);
    }

}
