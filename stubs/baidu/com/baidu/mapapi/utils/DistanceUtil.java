// Stand-in for the Baidu map SDK's distance tool: the great-circle distance in metres.
package com.baidu.mapapi.utils;

import com.baidu.mapapi.model.LatLng;

public class DistanceUtil {
	public static double getDistance(LatLng a, LatLng b) {
		double la1 = Math.toRadians(a.latitude), la2 = Math.toRadians(b.latitude);
		double h = Math.pow(Math.sin((la2 - la1) / 2), 2)
				+ Math.cos(la1) * Math.cos(la2) * Math.pow(Math.sin(Math.toRadians(b.longitude - a.longitude) / 2), 2);
		return 2 * 6371008.8 * Math.asin(Math.min(1, Math.sqrt(h)));
	}
}
