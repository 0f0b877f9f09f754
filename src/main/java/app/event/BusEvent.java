package app.event;

/**
 * An EventBus message: a key naming the event and an optional data value.
 */
public class BusEvent<T> {
    private final String key;
    private final T data;

    public BusEvent(String key) {
        this(key, null);
    }

    public BusEvent(String key, T data) {
        this.key = key;
        this.data = data;
    }

    public String getKey() {
        return key;
    }

    // Other names the screens read the key under.
    public String getType() {
        return key;
    }

    public String getCode() {
        return key;
    }

    public String getTag() {
        return key;
    }

    public T getData() {
        return data;
    }
}
