/*
 * Callback base giving onStart and onCompleted empty bodies; onSuccess, onFail stay abstract.
 */
package net.melsatia;

/**
 * 用于请求状态
 */
public abstract class ResultCallback<T> extends ResultCallback2<T> {

    public ResultCallback() {
    }

    public void onStart() {
    }

    public void onCompleted() {
    }

}
