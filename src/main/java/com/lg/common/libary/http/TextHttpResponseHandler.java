/*
 * Turns the byte-array success and failure callbacks into string callbacks: each override decodes
 * the body with the charset fixed at construction and passes it, with status, headers and any
 * error, to the abstract string overloads that subclasses implement.
 */
package com.lg.common.libary.http;

import org.apache.http.Header;

import java.nio.charset.Charset;

/**
 * Hands the response body on as text in the given charset (UTF-8 by default).
 */
public abstract class TextHttpResponseHandler extends AsyncHttpResponseHandler {
    private final String mCharset;

    public TextHttpResponseHandler() {
        this("UTF-8");
    }

    public TextHttpResponseHandler(String charset) {
        mCharset = charset;
    }

    public abstract void onSuccess(int statusCode, Header[] headers, String responseString);

    public abstract void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable);

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        onSuccess(statusCode, headers, text(responseBody));
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
        onFailure(statusCode, headers, text(responseBody), error);
    }

    private String text(byte[] body) {
        // A null body is passed on as null; an unknown charset name only fails here, when the
        // first response arrives.
        return body == null ? null : new String(body, Charset.forName(mCharset));
    }
}
