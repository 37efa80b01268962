/*
 * Listener that receives DriverDetails on success, a failure message, and a finish signal.
 */
package com.cyrevik.lj.user.callback;

import com.cyrevik.lj.user.pojo.DriverDetails;

public interface onDriverDetailsCallBack {
    void onSuccess(DriverDetails driverDetails);

    void onFail(String msg);

    void onFinish();

}
