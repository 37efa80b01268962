/*
 * Adds a required LocationResult onSuccess overload to the base callback from com.lg.common, not
 * to this package's OnBaseCallBack.
 */
package com.cyrevik.lj.user.callback;

import com.cyrevik.lj.user.pojo.LocationResult;

public abstract class OnLocationCallBack extends com.lg.common.callback.OnBaseCallBack{

    public abstract void onSuccess(LocationResult locationResult);

}
