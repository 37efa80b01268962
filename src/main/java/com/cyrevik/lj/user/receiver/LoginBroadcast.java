/*
 * Receives broadcasts and checks each intent's action against LOGINACTION. Because equals is
 * called on the constant, an intent with a null action just fails the match instead of throwing.
 */
package com.cyrevik.lj.user.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * @Description: 登录广播
 */

public class LoginBroadcast extends BroadcastReceiver {
    public static final String LOGINACTION = "com.cyrevik.daijia.user.brocast.loginbrocast";
    @Override
    public void onReceive(Context context, Intent intent) {
        if (LOGINACTION.equals(intent.getAction())) {

        }
    }
}
