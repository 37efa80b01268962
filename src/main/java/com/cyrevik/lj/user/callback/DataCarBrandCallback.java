/*
 * Listener for CarBrandRes results: subclasses must implement onSuccess, while onFinish and onFail
 * default to doing nothing.
 */
package com.cyrevik.lj.user.callback;

import com.cyrevik.lj.user.pojo.res.CarBrandRes;

public abstract class DataCarBrandCallback {
    
    public abstract void onSuccess(CarBrandRes carBrandRes);
    public void onFinish() {
    }
    
    public void onFail(int statusCode, String rawJsonData){
    }
}
