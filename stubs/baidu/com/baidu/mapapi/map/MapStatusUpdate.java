// Stand-in for the Baidu map SDK's map status change: a new centre, or a zoom step.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public class MapStatusUpdate {
	private final LatLng target;
	private final float zoomBy;

	MapStatusUpdate(LatLng target, float zoomBy) {
		this.target = target;
		this.zoomBy = zoomBy;
	}

	MapStatus applyTo(MapStatus status) {
		return new MapStatus(target != null ? target : status.target, status.zoom + zoomBy);
	}
}
