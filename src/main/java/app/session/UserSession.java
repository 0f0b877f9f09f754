/*
 * Keeps the signed-in user's info and token in one static UserSession instance, backed by SpCache
 * under the keys "userInfo" and "token". load creates the instance. It must run before saveToken,
 * saveUserInfo or clear, because each of them dereferences the instance. getUserInfo instead
 * returns a new, unstored UserInfo while the instance is null. getToken and isLoggedIn read
 * SpCache directly rather than the token field.
 */
package app.session;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.View;

import com.ralnenor.yixiang.model.UserInfo;

import app.database.DatabaseManager;

import cache.SpCache;

import app.event.BusEvent;
import app.util2.EventBusHelper;

import module.learn.common.base.BaseApplication;

public class UserSession {
    @SuppressLint("StaticFieldLeak")
    public static UserSession instance;
    public UserInfo userInfo;
    public String token;

    /**
     * Closes the database first, then empties both fields and both stored keys; afterwards
     * isLoggedIn returns false.
     */
    public static void clear() {
        DatabaseManager.getInstance(BaseApplication.getAppContext()).close();
        instance.userInfo = null;
        instance.token = null;
        SpCache.remove("userInfo");
        SpCache.remove("token");
    }

    public static String getToken() {
        return SpCache.get("token") == null ? "" : (String) SpCache.get("token");
    }

    public static String getUserId() {
        // TextUtils.isEmpty treats null as empty, so a missing id also yields "".
        return TextUtils.isEmpty(getUserInfo().getUserId()) ? "" : getUserInfo().getUserId();
    }

    public synchronized static UserInfo getUserInfo() {
        if (instance == null) {
            return new UserInfo();
        }
        // Fills the field lazily, first from SpCache and then with a new empty UserInfo, so this
        // method never returns null.
        if (instance.userInfo == null) {
            instance.userInfo = (UserInfo) SpCache.get("userInfo");
        }
        if (instance.userInfo == null) {
            instance.userInfo = new UserInfo();
        }

        return instance.userInfo;
    }

    public static void load() {
        if (instance == null) {
            // The first call only creates the instance; later calls reload both fields from
            // SpCache.
            instance = new UserSession();
        } else {
            instance.userInfo = (UserInfo) SpCache.get("userInfo");
            instance.token = (String) SpCache.get("token");
        }
    }

    public static boolean isLoggedIn() {
        return !TextUtils.isEmpty(getToken());
    }

    public static void runWhenLoggedIn(final View view, final Runnable callback) {
        clear();
        // Checks every 200 ms until the stored user info is gone, then runs the callback
        view.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Drops any other pending copy of this runnable, so at most one check stays
                // queued. A stored UserInfo whose userId is null also counts as gone.
                view.removeCallbacks(this);
                UserInfo userInfo = (UserInfo) SpCache.get("userInfo");
                if (userInfo == null || userInfo.getUserId() == null) {
                    callback.run();
                } else {
                    view.postDelayed(this, 200);
                }
            }
        }, 200);
    }

    public static boolean saveToken(String token) {
        // Null or empty tokens are rejected with false and leave both the field and storage
        // untouched.
        if (token == null || token.equals("")) {
            return false;
        }

        instance.token = token;
        return SpCache.put("token", token);
    }

    public static boolean saveUserInfo(UserInfo userInfo) {
        if (userInfo == null) {
            return false;
        }
        instance.userInfo = userInfo;
        boolean result = SpCache.put("userInfo", userInfo);
        // The refreshUserInfo event is posted even when the SpCache write returns false.
        EventBusHelper.postEvent(new BusEvent<>("refreshUserInfo", userInfo));
        return result;
    }
}
