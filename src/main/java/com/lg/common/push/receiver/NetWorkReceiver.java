/*
 * Handles a connectivity broadcast. It reads the active network from ConnectivityManager and logs
 * whether it is connected. When a connected network exists, it asks the shared PushManager
 * instance to restart push.
 */
package com.lg.common.push.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import com.lg.common.push.PushManager;

public class NetWorkReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		Log.d("NetWorkReceiver", "On NetWorkReceiver");
		ConnectivityManager cm = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// getActiveNetworkInfo gives null when no network is active, so both checks below test for
		// null before calling isConnected.
		NetworkInfo netInfo = cm.getActiveNetworkInfo();
		if (netInfo != null) {
			Log.d("NetWorkReceiver", "netWork status:" + netInfo.isConnected());
		} else {
			Log.d("NetWorkReceiver", "netWork status:false");
		}
		if (netInfo != null && netInfo.isConnected()) {
			// 当有网络的时候重启自己的推送服务
			PushManager.getInstance().reStartPush();
		}
	}
}
