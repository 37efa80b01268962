package com.lg.common.libary.callback;

import com.lg.common.libary.http.TextHttpResponseHandler;

import org.apache.http.Header;

/**
 * Text handler whose subclass parses the body into T. A body that fails to parse on success is
 * reported to onFailure with a null T; on failure a parse error is ignored.
 */
public abstract class LgHttpJsonCallBack<T> extends TextHttpResponseHandler {

    public abstract void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, T response);

    public abstract void onFailure(int statusCode, Header[] headers, Throwable throwable, String rawJsonData, T errorResponse);

    protected abstract T parseResponse(String rawJsonData, boolean isFailure) throws Throwable;

    @Override
    public void onSuccess(int statusCode, Header[] headers, String responseString) {
        T response;
        try {
            response = parseResponse(responseString, false);
        } catch (Throwable t) {
            onFailure(statusCode, headers, t, responseString, null);
            return;
        }
        onSuccess(statusCode, headers, responseString, response);
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
        T response = null;
        try {
            response = parseResponse(responseString, true);
        } catch (Throwable ignored) {
        }
        onFailure(statusCode, headers, throwable, responseString, response);
    }
}
