/*
 * Listener for CarTypeRes results: subclasses must implement onSuccess, while onFinish and onFail
 * default to doing nothing.
 */
package com.cyrevik.lj.user.callback;

import com.cyrevik.lj.user.pojo.res.CarTypeRes;

public abstract class DataCarTypeCallback {
    
    public abstract void onSuccess(CarTypeRes carTypeRes);
    public void onFinish() {
    }
    
    public void onFail(int statusCode, String rawJsonData){
    }
}
