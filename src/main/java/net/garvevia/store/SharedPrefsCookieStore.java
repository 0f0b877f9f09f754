package net.garvevia.store;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import m.m_2;
import m.w;

import net.garvevia.CookieCodec;

/**
 * Preferences layout: key url.i() holds the comma-joined cookie keys for that value. Key "cookie_"
 * plus a cookie key holds that cookie's encoded form.
 */
public class SharedPrefsCookieStore implements CookieStore {
    /**
     * Map:  Key:HostName Value:HostCookies
     */
    public final Map<String, ConcurrentHashMap<String, m_2>> cookies;
    public final SharedPreferences preferences;

    public SharedPrefsCookieStore(Context context) {
        this.preferences = context.getSharedPreferences("super_cookie", Context.MODE_PRIVATE);
        this.cookies = new HashMap<>();
        // 从SharedPreferences恢复已保存的cookie
        for (Map.Entry<String, ?> entry : this.preferences.getAll().entrySet()) {
            // Only index entries are walked; the cookie_ entries are read through them. Listed
            // names with no stored or decodable cookie are skipped.
            if (entry.getValue() != null && !entry.getKey().startsWith("cookie_")) {
                String[] cookieNames = TextUtils.split((String) entry.getValue(), ",");
                for (String name : cookieNames) {
                    String encodedCookie = this.preferences.getString("cookie_" + name, null);
                    if (encodedCookie != null) {
                        m_2 cookie = CookieCodec.decodeCookie(encodedCookie);
                        if (cookie != null) {
                            if (!this.cookies.containsKey(entry.getKey())) {
                                this.cookies.put(entry.getKey(), new ConcurrentHashMap<String, m_2>());
                            }
                            this.cookies.get(entry.getKey()).put(name, cookie);
                        }
                    }
                }

            }
        }

    }

    public static boolean isExpired(m_2 cookie) {
        // f() is compared with epoch milliseconds. A cookie whose value equals the current time
        // still counts as valid.
        return cookie.f() < System.currentTimeMillis();
    }

    @Override
    public synchronized List<m_2> loadForRequest(w url) {
        List<m_2> validCookies = new ArrayList<>();
        if (!cookies.containsKey(url.i())) {
            return validCookies;
        } else {
            // Removing while iterating is allowed because ConcurrentHashMap iterators do not throw
            // ConcurrentModificationException.
            for (m_2 cookie : cookies.get(url.i()).values()) {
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
    public synchronized void saveFromResponse(w url, List<m_2> cookies) {
        for (m_2 cookie : cookies) {
            updateCookie(url, cookie);
        }
    }

    // 命名cookie
    public final String cookieKey(m_2 cookie) {
        // For example, "a" and "b" give "a@b". Keys must not contain a comma, since index lists
        // are split on commas when restored.
        return cookie.i() + "@" + cookie.e();
    }

    public synchronized boolean removeCookie(w url, m_2 cookie) {
        if (!cookies.containsKey(url.i())) {
            return false;
        } else {
            String key = cookieKey(cookie);
            if (!cookies.get(url.i()).containsKey(key)) {
                return false;
            } else {
                cookies.get(url.i()).remove(key);
                SharedPreferences.Editor editor = preferences.edit();
                if (preferences.contains("cookie_" + key)) {
                    editor.remove("cookie_" + key);
                }
                // The index is rewritten after removal. An emptied entry leaves an empty string in
                // preferences and an empty map in memory.
                editor.putString(url.i(),
                        TextUtils.join(",", cookies.get(url.i()).keySet())
                );
                editor.apply();
                return true;
            }
        }
    }

    public synchronized void updateCookie(w url, m_2 cookie) {
        // The map is created even for an expired cookie, so removeCookie finds the entry and can
        // drop a stored cookie with the same key.
        if (!cookies.containsKey(url.i())) {
            cookies.put(url.i(), new ConcurrentHashMap<String, m_2>());
        }

        if (isExpired(cookie)) {
            removeCookie(url, cookie);
        } else {
            String key = cookieKey(cookie);
            storeCookie(url, cookie, key);
        }
    }

    /**
     * Requires the map for url.i() to exist; updateCookie creates it first. apply() updates memory
     * at once and writes to disk later.
     */
    public final void storeCookie(w url, m_2 cookie, String key) {
        cookies.get(url.i()).put(key, cookie);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(url.i(),
                TextUtils.join(",", cookies.get(url.i()).keySet())
        );
        editor.putString("cookie_" + key, CookieCodec.encodeCookie(url.i(), cookie)
        );
        editor.apply();
    }
}
