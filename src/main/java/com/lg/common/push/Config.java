package com.lg.common.push;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

/**
 * Push settings from the manifest's application meta-data: LeanCloud is used when both
 * LEANCLOUD_APPID and LEANCLOUD_APPKEY are given.
 */
public class Config {
	private LeanCloudConfig mLeanCloudPush;

	public static Config getPushConfig(Context context) {
		Config config = new Config();
		try {
			Bundle data = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
			if (data != null && data.getString("LEANCLOUD_APPID") != null && data.getString("LEANCLOUD_APPKEY") != null) {
				config.mLeanCloudPush = new LeanCloudConfig(data.getString("LEANCLOUD_APPID"), data.getString("LEANCLOUD_APPKEY"));
			}
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return config;
	}

	/** Null when LeanCloud is not configured. */
	public LeanCloudConfig getLeanCloudPush() {
		return mLeanCloudPush;
	}

	public static class LeanCloudConfig {
		public final String appId;
		public final String appKey;

		LeanCloudConfig(String appId, String appKey) {
			this.appId = appId;
			this.appKey = appKey;
		}
	}
}
