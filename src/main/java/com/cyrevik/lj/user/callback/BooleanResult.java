package com.cyrevik.lj.user.callback;

import com.cyrevik.lj.user.pojo.BaseParam;

/**
 * The {result, message} reply of a request that only succeeds or fails.
 */
public class BooleanResult extends BaseParam {

    public void setResult(boolean result) {
        this.result = result;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
