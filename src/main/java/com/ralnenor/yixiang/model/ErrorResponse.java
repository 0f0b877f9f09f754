package com.ralnenor.yixiang.model;

/**
 * Error body sent by the server; only its message is read.
 */
public class ErrorResponse {
    private String message;

    public String getMessage() {
        return message;
    }
}
