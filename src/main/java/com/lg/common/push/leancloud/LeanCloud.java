/*
 * Wraps the LeanCloud SDK: initLeanCloudPush sets up the SDK and default push Activity and returns
 * the installation id, and startLeanCloudPush saves the installation in the background. Channel
 * subscriptions go through PushService, and push data is read from the Intent extras. A failed
 * save schedules retries through mHandler, so the save callback and the handler drive each other
 * until a save succeeds.
 */
package com.lg.common.push.leancloud;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVInstallation;
import com.avos.avoscloud.AVOSCloud;
import com.avos.avoscloud.PushService;
import com.avos.avoscloud.SaveCallback;

public class LeanCloud {
	public String mInstallationId = "";
	public boolean mIsConnect = false;
	public int mRetryCount=10;
	public static final String TAG = "LeanCloud";
	/**
	 * Retry cycle: each failure while mRetryCount is above zero resaves after 5 seconds, and the
	 * handler decrements the count. Starting at 10, ten retries run; a failure at zero then waits
	 * 60 seconds, resets the count to 10 and starts another round. Success clears pending retries
	 * and resets the count.
	 */
	private SaveCallback mSaveCallback = new SaveCallback() {

		@Override
		public void done(AVException e) {
			if(e==null){
				mIsConnect = true;
				mInstallationId = AVInstallation.getCurrentInstallation()
						.getInstallationId();
				Log.d(TAG, "leanCloud saveInBackground success:"+mInstallationId);
				mHandler.removeCallbacksAndMessages(null);
				mRetryCount=10;
			}else{
				mIsConnect = false;
				if(mRetryCount!=0){
					mHandler.sendEmptyMessageDelayed(0, 5 * 1000);
				}else {
					mHandler.postDelayed(new Runnable() {
						public void run() {
							mRetryCount = 10;
							mHandler.sendEmptyMessageDelayed(0, 0);
						}
					}, 60*1000);
				}
				Log.d(TAG, "leanCloud installationID save fail : "+e.toString());
			}
		}
	};
	/**
	 * The no-argument Handler binds to the Looper of the thread that builds this object; the
	 * logged number is the attempt within the current round, 1 to 10.
	 */
	public Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			mRetryCount--;
			Log.d(TAG, "leanCloud reSaveInBackground.... mRetryCount="+(10-mRetryCount));
			AVInstallation.getCurrentInstallation().saveInBackground(mSaveCallback);
		}
	};

	public String initLeanCloudPush(Application application,
			Class defaultCallBack, String appID, String appKey) {
		Log.d(TAG, "-----------initLeanCloudPush-------------");
		// Drops retries still pending from an earlier start before reinitialising.
		mHandler.removeCallbacksAndMessages(null);
		AVOSCloud.initialize(application, appID, appKey);
		// 打开调试日志
		AVOSCloud.setDebugLogEnabled(true);
		PushService.setDefaultPushCallback(application, defaultCallBack);
		Log.d(TAG,
				"leanCloud installactionid:"
						+ AVInstallation.getCurrentInstallation()
								.getInstallationId());
		return AVInstallation.getCurrentInstallation().getInstallationId();
	}

	public void startLeanCloudPush() {
		AVInstallation.getCurrentInstallation().saveInBackground(mSaveCallback);

	}

	public void subscribe(Context context, String channel,
			Class defaultCallBack) {
		PushService.subscribe(context, channel, defaultCallBack);
		
	}

	public void unsubscribe(Context context, String channel) {
		PushService.unsubscribe(context, channel);
		// Saved without a callback, so a failed save here is not retried.
		AVInstallation.getCurrentInstallation().saveInBackground();
	}

	public boolean isLeanCloudPush(Intent intent) {
		if (intent != null && intent.getExtras() != null) {
			String data = intent.getExtras().getString("com.avos.avoscloud.Data");
			if (data != null && !data.equals(""))
				return true;
		}
		return false;
	}

	public String obtianPushData(Intent intent) {
		String data = null;
		if (isLeanCloudPush(intent)) {
			data = intent.getExtras().getString("com.avos.avoscloud.Data");
		}
		return data;
	}
}
