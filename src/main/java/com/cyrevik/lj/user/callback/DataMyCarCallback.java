/*
 * Listener for MyCarsRes results: subclasses must implement onSuccess, while onFinish and onFail
 * default to doing nothing.
 */
package com.cyrevik.lj.user.callback;

import com.cyrevik.lj.user.pojo.res.MyCarsRes;

public abstract class DataMyCarCallback {
    
    public abstract void onSuccess(MyCarsRes myCarsRes);
    
    public void onFinish() {
    }
    
    public void onFail(int statusCode, String rawJsonData){
    }
}
