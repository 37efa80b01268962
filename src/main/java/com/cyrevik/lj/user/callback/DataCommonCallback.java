/*
 * Listener for BaseParam results: only onSuccess is required, and the other two hooks default to
 * empty.
 */
package com.cyrevik.lj.user.callback;

import com.cyrevik.lj.user.pojo.BaseParam;

public abstract class DataCommonCallback {
    
    public abstract void onSuccess(BaseParam result);
    
    public void onFinish() {
    }
    
    public void onFail(int statusCode, String rawJsonData){
    }
}
