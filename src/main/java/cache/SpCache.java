/*
 * The instance exists only to hand the application context to Hawk in init(). get, put and remove
 * are static and go straight to Hawk's shared store.
 */
package cache;

import android.content.Context;

import com.orhanobut.hawk.Hawk;

/**
 * Key-value store kept by Hawk; init() must run once (in the Application) before get/put/remove.
 */
public class SpCache {
    private static SpCache instance;
    private final Context context;

    private SpCache(Context context) {
        // Keeps the application context, so the shared instance never holds on to an Activity.
        this.context = context.getApplicationContext();
    }

    /**
     * The context from the first call is the one kept, and contexts passed later are ignored.
     */
    public static synchronized SpCache getInstance(Context context) {
        if (instance == null) {
            instance = new SpCache(context);
        }
        return instance;
    }

    public void init() {
        Hawk.init(context).build();
    }

    public static Object get(String key) {
        return Hawk.get(key);
    }

    public static boolean put(String key, Object value) {
        return Hawk.put(key, value);
    }

    public static void remove(String key) {
        Hawk.delete(key);
    }
}
