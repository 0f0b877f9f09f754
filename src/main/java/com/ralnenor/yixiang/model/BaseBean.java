package com.ralnenor.yixiang.model;

/**
 * Server response wrapper: {"success", "code", "message", "result"}. result holds the payload of
 * type T.
 */
public class BaseBean<T> {
    private boolean success;
    private int code;
    private String message;
    private T result;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public T getResult() {
        return result;
    }

    public boolean isSuccess() {
        return success;
    }
}
