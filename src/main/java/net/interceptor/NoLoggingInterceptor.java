/*
 * Reuses LogInterceptor, but sets its level to NONE as soon as it is constructed.
 */
package net.interceptor;

import app.base.network.interceptor.LogInterceptor;

/**
 * Passes requests on without logging.
 */
public class NoLoggingInterceptor extends LogInterceptor {

    public NoLoggingInterceptor() {
        super("");
        setLevel(Level.NONE);
    }
}
