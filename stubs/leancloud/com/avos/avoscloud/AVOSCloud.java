// Stand-in for the LeanCloud SDK's entry point: keeps the application context for AVInstallation and PushService.
package com.avos.avoscloud;

import android.content.Context;

public class AVOSCloud {
	static Context context;
	static boolean debugLog;

	public static void initialize(Context context, String appId, String appKey) {
		AVOSCloud.context = context.getApplicationContext();
	}

	public static void setDebugLogEnabled(boolean enabled) {
		debugLog = enabled;
	}
}
