package net.rentarex;

/**
 * Result of one request made through a RequestApi.
 */
public abstract class ResponseCallback<T> {

    public abstract void onSuccess(T t);

    public abstract void onFail(int code, String msg);
}
