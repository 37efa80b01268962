/*
 * Extends OnBaseCallBack with a required onSuccess overload that takes a DriverResult.
 */
package com.cyrevik.lj.user.callback;

import com.cyrevik.lj.user.pojo.driver.DriverResult;

public abstract class OnDriverCallBack extends OnBaseCallBack {

    public abstract void onSuccess(DriverResult driverResult);

}
