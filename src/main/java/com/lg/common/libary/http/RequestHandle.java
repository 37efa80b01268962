package com.lg.common.libary.http;

import java.util.concurrent.Future;

/**
 * Handle of a request started by LGHttp.
 */
public class RequestHandle {
    private final Future<?> mFuture;
    private volatile boolean mCancelled;

    public RequestHandle(Future<?> future) {
        mFuture = future;
    }

    /** Stops the request; its answer is not delivered, even one already on its way to the main looper. */
    public boolean cancel(boolean mayInterruptIfRunning) {
        mCancelled = true;
        return mFuture.cancel(mayInterruptIfRunning);
    }

    public boolean isCancelled() {
        return mCancelled;
    }
}
