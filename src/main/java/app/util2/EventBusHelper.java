/*
 * Static wrappers that send register, post and unregister through EventBus's default instance, so
 * all callers share one bus.
 */
package app.util2;

import app.event.BusEvent;

import org.greenrobot.eventbus.EventBus;

public class EventBusHelper {

  public static void register(Object subscriber) {
    EventBus.getDefault().register(subscriber);
  }

  public static void postEvent(BusEvent event) {
    EventBus.getDefault().post(event);
  }

  public static void unregister(Object subscriber) {
    EventBus.getDefault().unregister(subscriber);
  }
}
