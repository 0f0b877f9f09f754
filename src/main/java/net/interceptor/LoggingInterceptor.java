package net.interceptor;

import app.base.network.interceptor.LogInterceptor;

/**
 * Logs requests and response bodies under the tag.
 */
public class LoggingInterceptor extends LogInterceptor {

    public LoggingInterceptor(String tag) {
        super(tag);
    }
}
