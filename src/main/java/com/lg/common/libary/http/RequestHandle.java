package com.lg.common.libary.http;

import java.util.concurrent.Future;

/**
 * Handle of a request started by LGHttp.
 */
public class RequestHandle {
    private final Future<?> mFuture;

    public RequestHandle(Future<?> future) {
        mFuture = future;
    }

    public boolean cancel(boolean mayInterruptIfRunning) {
        return mFuture.cancel(mayInterruptIfRunning);
    }
}
