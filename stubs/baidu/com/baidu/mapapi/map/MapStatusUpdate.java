// Stand-in for the Baidu map SDK's map status change: a new centre, or a zoom step (the stand-in map keeps no zoom).
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public class MapStatusUpdate {
	private final LatLng target;

	MapStatusUpdate(LatLng target) {
		this.target = target;
	}

	MapStatus applyTo(MapStatus status) {
		return target != null ? new MapStatus(target) : status;
	}
}
