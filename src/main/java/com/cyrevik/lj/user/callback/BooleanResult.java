package com.cyrevik.lj.user.callback;

/**
 * The {result, message} reply of a request that only succeeds or fails.
 */
public class BooleanResult {
    private boolean result;
    private String message;

    public boolean isResult() {
        return result;
    }

    public void setResult(boolean result) {
        this.result = result;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
