/*
 * One process-wide registry that maps a tag to the subscribers started under it. add and cancel
 * both lock the single instance, and cancel disposes every subscriber of a tag and forgets the
 * tag.
 */
package httplib.manager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import httplib.subscriber.CallbackSubscriber;

/**
 * Keeps requests by tag so that they can be cancelled together.
 */
public class RequestManager {

    private static final RequestManager INSTANCE = new RequestManager();

    private final Map<Object, List<CallbackSubscriber<?>>> requests = new HashMap<>();

    public static RequestManager getInstance() {
        return INSTANCE;
    }

    public synchronized void add(Object tag, CallbackSubscriber<?> subscriber) {
        // A tag's list is made on first use; tags match by equals and hashCode, as HashMap keys.
        if (!requests.containsKey(tag)) {
            requests.put(tag, new ArrayList<CallbackSubscriber<?>>());
        }
        requests.get(tag).add(subscriber);
    }

    public synchronized void cancel(Object tag) {
        List<CallbackSubscriber<?>> list = requests.remove(tag);
        if (list != null) {
            for (CallbackSubscriber<?> subscriber : list) {
                subscriber.dispose();
            }
        }
    }
}
