/*
 * Listener for CarColorRes results: subclasses must implement onSuccess, while onFinish and onFail
 * default to doing nothing.
 */
package com.cyrevik.lj.user.callback;

import com.cyrevik.lj.user.pojo.res.CarColorRes;

public abstract class DataCarColorCallback {
    
    public abstract void onSuccess(CarColorRes carColorRes);
    public void onFinish() {
    }
    
    public void onFail(int statusCode, String rawJsonData){
    }
}
