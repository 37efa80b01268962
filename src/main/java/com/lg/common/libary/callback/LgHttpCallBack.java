package com.lg.common.libary.callback;

import com.lg.common.libary.http.TextHttpResponseHandler;
import com.lg.common.libary.log.Log;

import org.apache.http.Header;

/**
 * Text handler that logs the response; subclasses override what they need and call super.
 */
public class LgHttpCallBack extends TextHttpResponseHandler {
    private static final String TAG = "LGHttp";

    @Override
    public void onSuccess(int statusCode, Header[] headers, String responseString) {
        Log.i(TAG, statusCode + " " + responseString);
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
        Log.i(TAG, statusCode + " " + responseString + " " + throwable);
    }
}
