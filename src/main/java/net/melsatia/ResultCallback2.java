/*
 * Abstract callback for a request's start, completion, typed success result and failure code.
 */
package net.melsatia;

public abstract class ResultCallback2<T> {

    public abstract void onStart();

    public abstract void onCompleted();

    public abstract void onSuccess(T response);

    public abstract void onFail(int code, String msg);

}
