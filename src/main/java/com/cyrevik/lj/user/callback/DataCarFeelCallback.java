/*
 * Adds a required CarFeelListRes onSuccess overload and inherits OnBaseCallBack's no-op fail and
 * finish hooks.
 */
package com.cyrevik.lj.user.callback;

import com.cyrevik.lj.user.pojo.CarFeelListRes;

public abstract class DataCarFeelCallback extends OnBaseCallBack{
    public abstract void onSuccess(CarFeelListRes carFeelListRes);
}
