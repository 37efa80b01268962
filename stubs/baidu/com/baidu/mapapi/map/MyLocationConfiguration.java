// Stand-in for the Baidu map SDK's "my location" layer settings; the stand-in map has no such layer, so they change nothing.
package com.baidu.mapapi.map;

public class MyLocationConfiguration {
	public enum LocationMode { COMPASS }

	public MyLocationConfiguration(LocationMode mode, boolean enableDirection, BitmapDescriptor customMarker) {
	}
}
