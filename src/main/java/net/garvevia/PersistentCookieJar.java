package net.garvevia;

import java.util.List;

import m.m_2;
import m.o_2;
import m.w;

import net.garvevia.store.CookieStore;

/**
 * Cookie jar that delegates saving and loading of cookies to a {@link CookieStore}.
 */
public class PersistentCookieJar implements o_2 {

    /**
     * 用于存储cookie
     */
    public CookieStore cookieStore;

    /**
     * A null store is rejected here, so the overrides below can use it without checks.
     */
    public PersistentCookieJar(CookieStore cookieStore) {
        if (cookieStore == null)
            throw new IllegalArgumentException("cookieStore can not be null!");
        this.cookieStore = cookieStore;
    }

    /**
     * Both overrides lock this jar, so a save and a load never run at the same time on it.
     */
    @Override
    public synchronized void a(w url, List<m_2> cookies) {
        cookieStore.saveFromResponse(url, cookies);
    }

    @Override
    public synchronized List<m_2> b(w url) {
        return cookieStore.loadForRequest(url);
    }

}
