// Stand-in for the Baidu location client (the device): after start() and each requestLocation() it reports, on the main
// looper, the fix set by the JVM properties baidu.location.lat/lng/city/cityCode/street/addr (default: Nanshan, Shenzhen).
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {
	private static BDLocation last;
	private final List<BDLocationListener> listeners = new ArrayList<BDLocationListener>();
	private final Handler handler = new Handler(Looper.getMainLooper());
	private boolean started;

	public LocationClient(Context context) {
	}

	public void registerLocationListener(BDLocationListener listener) {
		listeners.add(listener);
	}

	public void setLocOption(LocationClientOption option) {
	}

	public void start() {
		if (!started) {
			started = true;
			requestLocation();
		}
	}

	public void stop() {
		started = false;
	}

	public boolean isStarted() {
		return started;
	}

	/** 0 when a fix is on its way, 1 when the client is not started. */
	public int requestLocation() {
		if (!started) {
			return 1;
		}
		handler.post(new Runnable() {
			@Override
			public void run() {
				if (!started) {
					return;
				}
				last = new BDLocation(Double.parseDouble(System.getProperty("baidu.location.lat", "22.540503")),
						Double.parseDouble(System.getProperty("baidu.location.lng", "113.944937")),
						System.getProperty("baidu.location.street", "科苑路"),
						System.getProperty("baidu.location.addr", "广东省深圳市南山区科苑路"),
						System.getProperty("baidu.location.city", "深圳市"),
						System.getProperty("baidu.location.cityCode", "340"));
				for (BDLocationListener listener : new ArrayList<BDLocationListener>(listeners)) {
					listener.onReceiveLocation(last);
				}
			}
		});
		return 0;
	}

	/** The last fix any client reported in this process, null before the first. */
	public BDLocation getLastKnownLocation() {
		return last;
	}
}
