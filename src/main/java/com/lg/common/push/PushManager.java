/*
 * Process-wide entry point for push messaging that wraps at most one provider, LeanCloud, chosen
 * by the push Config. init must run first with the Application and the Activity class to open. It
 * creates the provider only when the config has LeanCloud settings and caches the installation id.
 * startPush then registers a callback, starts the provider and reports that cached id. When no
 * provider exists, subscribe and unsubscribe do nothing and obtainData returns an empty string.
 */
package com.lg.common.push;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.lg.common.push.bean.LeanCloudPush;
import com.lg.common.push.bean.Push;

public class PushManager {
	private static PushManager mInstance;
	private Config mConfig;
	private Push mLeanCloudPush;

	private Class mMainClass;
	private Application mApplication;
	private String mLeanCloudInstallactionid = "";
	private OnPusCallBack mOnPusCallBack;
	private Context mContext;
	public static final String TAG = "PushManager";
	public static synchronized PushManager getInstance() {
		if (mInstance == null)
			mInstance = new PushManager();
		return mInstance;
	}

	public void init(Application application, Class mainClass) {
		Log.d(TAG, "-----------init Push-------------");
		mApplication = application;
		mMainClass = mainClass;
		mConfig = Config.getPushConfig(application.getApplicationContext());
		if (mConfig.getLeanCloudPush() != null) {
			mLeanCloudPush = new LeanCloudPush();
			// The provider's init returns Object; it is cast to String here and kept as the id
			// reported on every later startPush.
			mLeanCloudInstallactionid = (String) mLeanCloudPush.init(
					application, mConfig, mainClass);
			// Reaches a callback only if an earlier startPush registered one; otherwise startPush
			// delivers the id.
			callLeanCloudId(mLeanCloudInstallactionid);
		}
	}

	// 开启推送
	public void startPush(Context context, OnPusCallBack onPusCallBack) {
		if (context != null) {
			Log.d(TAG, "-----------startPush-------------");
			mOnPusCallBack = onPusCallBack;
			mContext = context.getApplicationContext();
			if (mLeanCloudPush != null) {
				mLeanCloudPush.startPush(context);
				callLeanCloudId(mLeanCloudInstallactionid);
				}
		}
	}

	public void subscribe(Context context, String channel, Class mMainClass) {
		if (mLeanCloudPush != null) {
			mLeanCloudPush.subscribe(context, channel, mMainClass);
		}
	}

	public void unsubscribe(Context context, String channel) {
		if (mLeanCloudPush != null)
			mLeanCloudPush.unsubscribe(context, channel);
	}

	private void callLeanCloudId(String leanCloudId) {
		if (mOnPusCallBack != null)
			mOnPusCallBack.onLeanCloudResult(leanCloudId);
	}

	public void reStartPush() {
		// Needs a prior init and reuses the callback from the last startPush.
		if (mApplication != null && mMainClass != null) {
			Log.d(TAG, "--------reStartPush--------");
			startPush(mApplication.getApplicationContext(), mOnPusCallBack);
		}
	}

	// 停止推送
	public void stopPush() {

	}

	public String obtainData(Context context, Intent intent) {
		String result = "";
		// Without LeanCloud settings, or before init, there is no push data to read.
		String leanCloud = mLeanCloudPush == null ? null : mLeanCloudPush.obtianPushData(context, intent);
		if (leanCloud != null && !leanCloud.equals("")) {
			result = leanCloud;
		}
		return result;
	}

}
