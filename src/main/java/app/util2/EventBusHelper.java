package app.util2;

import app.event.BusEvent;

import o.b.a.c_2;

public class EventBusHelper {

  public static void register(Object subscriber) {
    c_2.c().p(subscriber);
  }

  public static void postEvent(BusEvent event) {
    c_2.c().l(event);
  }

  public static void unregister(Object subscriber) {
    c_2.c().r(subscriber);
  }
}
