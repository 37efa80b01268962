/*
 * Static helpers that read app and device facts through an Android Context: the channel ID from
 * manifest meta-data, the package name and version from PackageManager, build fields, phone
 * identifiers and screen size. Each method catches its own lookup failure and returns a fallback
 * string instead of throwing. The phone identifier methods first test READ_PHONE_STATE through the
 * private checkPermission. They skip the TelephonyManager call when that permission is not
 * granted.
 */
package com.lg.common.libary;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;

import com.lg.common.libary.util.ConfigUtils;

public class LGCommonUtils {

	/**
	 * 获取渠道的ID
	 */
	public static String getChannelID(Context ctx) {
		// Returned as-is when the package lookup fails or the manifest has no meta-data block.
		String channelID = "-1";
		try {
			ApplicationInfo appInfo = ctx.getPackageManager()
					.getApplicationInfo(ctx.getPackageName(),
							PackageManager.GET_META_DATA);
			// With no meta-data in the manifest metaData is null and the default stays.
			if (appInfo.metaData != null) {
				// Bundle.getInt yields 0 when the key is absent or not stored as an integer, so
				// that case returns "0" rather than "-1".
				channelID = String.valueOf(appInfo.metaData.getInt("LGChannelID"));
			}
		} catch (PackageManager.NameNotFoundException e) {

		}

		return channelID;
	}

	/**
	 * 获取UMeng的APPKEY
	 */
	public static String getUMengAPPKey(Context ctx) {
		return ConfigUtils.getUMengAPPKey(ctx);
	}

	/**
	 * 获取设备品牌名称
	 */
	public static String getBrand() {
		return Build.BRAND;
	}

	/**
	 * 获取设备名称
	 */
	public static String getModel() {
		return Build.MODEL;
	}

	/**
	 * 获取OS版本
	 */
	public static String getOsVersion() {
		return Build.VERSION.RELEASE;
	}

	/**
	 * 检查权限
	 */
	private static boolean checkPermission(Context context, String permission) {
		boolean result = false;
		PackageManager localPackageManager = context.getPackageManager();
		String pkgName = context.getPackageName();
		// Asks PackageManager about the app's own package, so the answer concerns the calling app
		// only.
		if (localPackageManager.checkPermission(permission, pkgName) == PackageManager.PERMISSION_GRANTED) {
			result = true;
		}
		return result;
	}

	/**
	 * 获取设备唯一标识UDID
	 */
	public static String getUDID(Context context) {
		String UDID = "";
		TelephonyManager tm = (TelephonyManager) context
				.getSystemService(Context.TELEPHONY_SERVICE);
		String tmDevice = "", androidId = "";
		// Without the permission the device ID part stays empty and only the Android ID remains.
		if (checkPermission(context, "android.permission.READ_PHONE_STATE")) {
			// Concatenation turns a null device ID into "null". With device ID 123 and Android ID
			// abc the result is "123-abc", or just "abc" without the permission.
			tmDevice = "" + tm.getDeviceId() + "-";
		}
		androidId = ""
				+ android.provider.Settings.Secure.getString(
						context.getContentResolver(),
						android.provider.Settings.Secure.ANDROID_ID);
		UDID = tmDevice + androidId;
		return UDID;
	}

	/**
	 * 取得App的IMEI码
	 */
	public static String getIMEI(Context context) {
		String imei = "";
		TelephonyManager tm = (TelephonyManager) context
				.getSystemService(Context.TELEPHONY_SERVICE);
		if (checkPermission(context, "android.permission.READ_PHONE_STATE")) {
			// Can be null when the device reports no ID. Callers get "" only when the permission
			// is missing.
			imei = tm.getDeviceId();
		}
		return imei;
	}

	/**
	 * 取得SIM卡的IMSI
	 */
	public static String getIMSI(Context context) {
		String imsi = "";
		TelephonyManager tm = (TelephonyManager) context
				.getSystemService(Context.TELEPHONY_SERVICE);
		if (checkPermission(context, "android.permission.READ_PHONE_STATE")) {
			// Likewise null when no subscriber ID is available.
			imsi = tm.getSubscriberId();
		}
		return imsi;
	}

	/**
	 * 取得包名
	 */
	public static String getPackageName(Context context) {
		String packageName = "";
		try {
			PackageInfo mPinfo = context.getPackageManager().getPackageInfo(
					context.getPackageName(), 0);
			// Equals context.getPackageName() on success, since that is the name looked up. It is
			// "" only if the lookup throws.
			packageName = mPinfo.packageName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return packageName;
	}

	/**
	 * 取得屏幕分辨率
	 */
	public static String getMetrics(Activity context) {
		String metrics = "";
		try {
			DisplayMetrics dm = new DisplayMetrics();
			context.getWindowManager().getDefaultDisplay().getMetrics(dm);
			// Width, "x", height in pixels, for example "1080x1920". Any exception leaves the
			// result as "".
			metrics = dm.widthPixels + "x" + dm.heightPixels;
		} catch (Exception e) {

		}
		return metrics;
	}

	/**
	 * 根据包名判断是否安装了某个软件
	 * 
	 */
	public static boolean checkIsInstallSoftware(Context context,
			String packageName) {
		boolean ret = false;
		PackageManager pckManager = context.getPackageManager();
		try {
			// PackageManager reports a missing package by throwing NameNotFoundException, which
			// leaves the result false.
			PackageInfo pInfo = pckManager.getPackageInfo(packageName, 0);
			if (null != pInfo) {
				ret = true;
			}
		} catch (PackageManager.NameNotFoundException e) {

		}

		return ret;
	}

	/**
	 * 取得应用程序的版本号
	 */
	public static String getVersion(Context context) {
		// On failure the result is the text "null", not a null reference. A null versionName is
		// returned unchanged.
		String version = "null";
		try {
			PackageManager manager = context.getPackageManager();
			PackageInfo info = manager.getPackageInfo(context.getPackageName(),
					0);
			version = info.versionName;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return version;
	}
}
