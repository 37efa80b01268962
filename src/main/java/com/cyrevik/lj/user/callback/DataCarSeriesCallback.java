/*
 * Listener for CarSeriesRes results: subclasses must implement onSuccess, while onFinish and
 * onFail default to doing nothing.
 */
package com.cyrevik.lj.user.callback;

import com.cyrevik.lj.user.pojo.res.CarSeriesRes;

public abstract class DataCarSeriesCallback {
    
    public abstract void onSuccess(CarSeriesRes carSeriesRes);
    public void onFinish() {
    }
    
    public void onFail(int statusCode, String rawJsonData){
    }
}
