/*
 * Reads the running app's own package record from the PackageManager and wraps its version code,
 * version name and package name in an AppPackageInfo.
 */
package com.cyrevik.lj.user.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.cyrevik.lj.user.pojo.AppPackageInfo;

public class PackgeTool {

	/**
	 * 获取app的包信息
	 * @param context
	 * @return
	 */
	public static AppPackageInfo getAppPackageInfo(Context context) {
		PackageManager manager = context.getPackageManager();
		PackageInfo info = null;
		try {
			info = manager.getPackageInfo(context.getPackageName(), 0);
			String version = info.versionName;
			int appVerCode = info.versionCode;
			String packageName = info.packageName;
			return new AppPackageInfo(appVerCode, version, packageName);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		// Reached only when the lookup throws NameNotFoundException, so callers get null and must
		// check for it before using the result.
		return null;
	}
}
