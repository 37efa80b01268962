/*
 * Listener whose success hook receives two plain strings, balance and unconsumption, instead of a
 * typed result.
 */
package com.cyrevik.lj.user.callback;

public interface OnBalanceCallback {
       public  void  onFail(String msg);
        public void  onSuccess(String balance,String unconsumption);
        public void  onFinish();
}
