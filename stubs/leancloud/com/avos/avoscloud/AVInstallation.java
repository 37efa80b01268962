// Stand-in for LeanCloud's installation: a stable id kept in SharedPreferences; saving it always succeeds.
package com.avos.avoscloud;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import java.util.UUID;

public class AVInstallation {
	private final String installationId;

	private AVInstallation(String installationId) {
		this.installationId = installationId;
	}

	public static synchronized AVInstallation getCurrentInstallation() {
		SharedPreferences prefs = AVOSCloud.context.getSharedPreferences("avoscloud", Context.MODE_PRIVATE);
		String id = prefs.getString("installationId", null);
		if (id == null) {
			id = UUID.randomUUID().toString().replace("-", "");
			prefs.edit().putString("installationId", id).commit();
		}
		return new AVInstallation(id);
	}

	public String getInstallationId() {
		return installationId;
	}

	/**
	 * No upload here: success is posted to the main looper, while LeanCloud's SDK first saves the
	 * installation to its server.
	 */
	public void saveInBackground(final SaveCallback callback) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				callback.done(null);
			}
		});
	}

	public void saveInBackground() {
	}
}
