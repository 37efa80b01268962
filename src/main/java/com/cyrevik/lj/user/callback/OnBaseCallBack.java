/*
 * Base listener whose three hooks all default to no-ops, so subclasses override only the ones they
 * need; several subclasses add typed onSuccess overloads.
 */
package com.cyrevik.lj.user.callback;

import com.cyrevik.lj.user.pojo.BaseBean;

public abstract class OnBaseCallBack {
    public void onFail(int statusCode, String msg) {
    }

    public void onSuccess(BaseBean o) {
    }

    public void onFinish() {
    }
}
