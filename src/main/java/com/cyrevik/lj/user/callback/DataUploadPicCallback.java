/*
 * Listener for UploadPicRes results: subclasses must implement onSuccess, while onFinish and
 * onFail default to doing nothing.
 */
package com.cyrevik.lj.user.callback;

import com.cyrevik.lj.user.pojo.res.UploadPicRes;

public abstract class DataUploadPicCallback{

    public abstract void onSuccess(UploadPicRes uploadPicRes);

    public void onFinish() {
    }

    public void onFail(int statusCode, String rawJsonData){
    }
}
