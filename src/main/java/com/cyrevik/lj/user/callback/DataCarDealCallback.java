/*
 * Listener for CarDealRes results: subclasses must implement onSuccess, while onFinish and onFail
 * default to doing nothing.
 */
package com.cyrevik.lj.user.callback;

import com.cyrevik.lj.user.pojo.res.CarDealRes;

public abstract class DataCarDealCallback {
    
    public abstract void onSuccess(CarDealRes carDealRes);
    public void onFinish() {
    }
    
    public void onFail(int statusCode, String rawJsonData){
    }
}
