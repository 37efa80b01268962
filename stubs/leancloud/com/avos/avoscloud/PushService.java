// Stand-in for LeanCloud's push service: every 5 s it fetches the pushes the stub server queued for this installation
// and delivers each one, as a broadcast of its "action" or else as a notification that opens the default activity.
package com.avos.avoscloud;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

public class PushService {
	private static final String FETCH_URL = "http://push.leancloud.stub/pushes?installationId=";
	private static final String DATA = "com.avos.avoscloud.Data";
	private static Context context;
	private static Class<? extends Activity> defaultActivity;
	private static Handler handler;
	private static int notificationId;

	private static final Runnable POLL = new Runnable() {
		public void run() {
			final String id = AVInstallation.getCurrentInstallation().getInstallationId();
			new Thread(new Runnable() {
				public void run() {
					fetch(id);
				}
			}).start();
			handler.postDelayed(this, 5000);
		}
	};

	/**
	 * Here this also starts the 5 s poll of the stub server and replaces any earlier poll, while
	 * LeanCloud's SDK receives pushes over its own push connection.
	 */
	public static void setDefaultPushCallback(Context context, Class<? extends Activity> activity) {
		PushService.context = context.getApplicationContext();
		defaultActivity = activity;
		if (handler != null)
			handler.removeCallbacks(POLL);
		handler = new Handler(Looper.getMainLooper());
		handler.postDelayed(POLL, 5000);
	}

	/** Channels: the stub server pushes to installations only, so there is nothing to record. */
	public static void subscribe(Context context, String channel, Class<? extends Activity> activity) {
	}

	/**
	 * Empty here, while LeanCloud's SDK drops the channel subscription.
	 */
	public static void unsubscribe(Context context, String channel) {
	}

	private static void fetch(String installationId) {
		try {
			HttpURLConnection c = (HttpURLConnection) new URL(FETCH_URL + URLEncoder.encode(installationId, "UTF-8")).openConnection();
			InputStream in = c.getInputStream();
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buf = new byte[4096];
			for (int n; (n = in.read(buf)) != -1; )
				out.write(buf, 0, n);
			in.close();
			final JSONArray pushes = new JSONArray(out.toString("UTF-8"));
			handler.post(new Runnable() {
				public void run() {
					for (int i = 0; i < pushes.length(); i++)
						deliver(pushes.optJSONObject(i));
				}
			});
		} catch (Exception e) {
			if (AVOSCloud.debugLog)
				Log.d("PushService", "fetch failed: " + e);
		}
	}

	private static void deliver(JSONObject data) {
		String action = data.optString("action", "");
		if (!action.isEmpty()) {
			context.sendBroadcast(new Intent(action).setPackage(context.getPackageName()).putExtra(DATA, data.toString()));
			return;
		}
		Intent open = new Intent(context, defaultActivity).putExtra(DATA, data.toString()).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		PendingIntent pi = PendingIntent.getActivity(context, ++notificationId, open,
				PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
		Notification n = new Notification.Builder(context).setSmallIcon(context.getApplicationInfo().icon)
				.setContentTitle(data.optString("title", context.getApplicationInfo().loadLabel(context.getPackageManager()).toString()))
				.setContentText(data.optString("alert")).setContentIntent(pi).setAutoCancel(true).build();
		((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).notify(notificationId, n);
	}
}
