package com.lg.common.libary.http;

import org.apache.http.Header;

/**
 * Receives the result of an LGHttp request on the main thread: onStart, then onSuccess (status
 * below 300) or onFailure, then onFinish.
 */
public abstract class AsyncHttpResponseHandler {

    public void onStart() {
    }

    public abstract void onSuccess(int statusCode, Header[] headers, byte[] responseBody);

    public abstract void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error);

    public void onFinish() {
    }
}
