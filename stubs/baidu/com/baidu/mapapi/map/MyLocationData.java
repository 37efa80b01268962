// Stand-in for the Baidu map SDK's "my location" data; the stand-in map has no such layer, so it keeps nothing.
package com.baidu.mapapi.map;

public class MyLocationData {
	MyLocationData() {
	}

	public static class Builder {
		public Builder accuracy(float accuracy) { return this; }
		public Builder direction(float direction) { return this; }
		public Builder latitude(double latitude) { return this; }
		public Builder longitude(double longitude) { return this; }
		public MyLocationData build() { return new MyLocationData(); }
	}
}
