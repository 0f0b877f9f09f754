/*
 * Keeps cookies per host in memory and mirrors them to a private SharedPreferences file so they
 * survive restarts. Each host maps to a ConcurrentHashMap keyed by cookie name and domain, and
 * every change rewrites that host's key list and the cookie's encoded entry. The constructor
 * rebuilds memory from the file. Loads drop expired cookies, and saves either store a cookie or,
 * when it has already expired, delete the matching entry.
 */
package net.garvevia.store;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

import net.garvevia.CookieCodec;

/**
 * Preferences layout: key url.host() holds the comma-joined cookie keys for that value. Key "cookie_"
 * plus a cookie key holds that cookie's encoded form.
 */
public class SharedPrefsCookieStore implements CookieStore {
    /**
     * Map:  Key:HostName Value:HostCookies
     */
    public final Map<String, ConcurrentHashMap<String, Cookie>> cookies;
    public final SharedPreferences preferences;

    /**
     * Every non-null entry whose key lacks the cookie_ prefix is read as a host key list; names
     * whose cookie_ entry is missing or fails CookieCodec.decodeCookie are skipped, and a host map
     * is made only once its first cookie decodes.
     */
    public SharedPrefsCookieStore(Context context) {
        this.preferences = context.getSharedPreferences("super_cookie", Context.MODE_PRIVATE);
        this.cookies = new HashMap<>();
        // 从SharedPreferences恢复已保存的cookie
        for (Map.Entry<String, ?> entry : this.preferences.getAll().entrySet()) {
            if (entry.getValue() != null && !entry.getKey().startsWith("cookie_")) {
                String[] cookieNames = TextUtils.split((String) entry.getValue(), ",");
                for (String name : cookieNames) {
                    String encodedCookie = this.preferences.getString("cookie_" + name, null);
                    if (encodedCookie != null) {
                        Cookie cookie = CookieCodec.decodeCookie(encodedCookie);
                        if (cookie != null) {
                            if (!this.cookies.containsKey(entry.getKey())) {
                                this.cookies.put(entry.getKey(), new ConcurrentHashMap<String, Cookie>());
                            }
                            this.cookies.get(entry.getKey()).put(name, cookie);
                        }
                    }
                }

            }
        }

    }

    public static boolean isExpired(Cookie cookie) {
        // expiresAt is in epoch milliseconds, so a cookie expiring exactly now still counts as
        // valid.
        return cookie.expiresAt() < System.currentTimeMillis();
    }

    @Override
    public synchronized List<Cookie> loadForRequest(HttpUrl url) {
        List<Cookie> validCookies = new ArrayList<>();
        // Lookup uses the exact request host; an unknown host yields a new empty list.
        if (!cookies.containsKey(url.host())) {
            return validCookies;
        } else {
            // Removing expired entries during this loop works because ConcurrentHashMap iterators
            // are weakly consistent and do not throw ConcurrentModificationException.
            for (Cookie cookie : cookies.get(url.host()).values()) {
                if (isExpired(cookie)) {
                    // 缓存过期之后 删除cookie
                    removeCookie(url, cookie);
                } else {
                    validCookies.add(cookie);
                }
            }
            return validCookies;
        }
    }

    @Override
    public synchronized void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
        for (Cookie cookie : cookies) {
            updateCookie(url, cookie);
        }
    }

    // 命名cookie
    public final String cookieKey(Cookie cookie) {
        return cookie.name() + "@" + cookie.domain();
    }

    /**
     * Returns false without touching the file when the host or key is unknown; otherwise the host
     * entry is rewritten from the remaining keys, e.g. keys a and b minus a leave the value b.
     */
    public synchronized boolean removeCookie(HttpUrl url, Cookie cookie) {
        if (!cookies.containsKey(url.host())) {
            return false;
        } else {
            String key = cookieKey(cookie);
            if (!cookies.get(url.host()).containsKey(key)) {
                return false;
            } else {
                cookies.get(url.host()).remove(key);
                SharedPreferences.Editor editor = preferences.edit();
                if (preferences.contains("cookie_" + key)) {
                    editor.remove("cookie_" + key);
                }
                editor.putString(url.host(),
                        TextUtils.join(",", cookies.get(url.host()).keySet())
                );
                editor.apply();
                return true;
            }
        }
    }

    public synchronized void updateCookie(HttpUrl url, Cookie cookie) {
        // The host map is created before either branch because storeCookie needs it to exist.
        if (!cookies.containsKey(url.host())) {
            cookies.put(url.host(), new ConcurrentHashMap<String, Cookie>());
        }

        // An already-expired cookie in a response removes the stored cookie with the same key
        // instead of being saved.
        if (isExpired(cookie)) {
            removeCookie(url, cookie);
        } else {
            String key = cookieKey(cookie);
            storeCookie(url, cookie, key);
        }
    }

    /**
     * Requires the map for url.host() to exist; updateCookie creates it first. apply() updates memory
     * at once and writes to disk later.
     */
    public final void storeCookie(HttpUrl url, Cookie cookie, String key) {
        // put replaces any cookie under the same key, and the host's list is rebuilt from the
        // whole key set.
        cookies.get(url.host()).put(key, cookie);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(url.host(),
                TextUtils.join(",", cookies.get(url.host()).keySet())
        );
        editor.putString("cookie_" + key, CookieCodec.encodeCookie(url.host(), cookie)
        );
        editor.apply();
    }
}
