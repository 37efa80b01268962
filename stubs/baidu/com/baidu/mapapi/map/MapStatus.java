// Stand-in for the Baidu map SDK's map status: the centre and the zoom level (3 to 21) the map is given.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public class MapStatus {
	public final LatLng target;
	public final float zoom;

	MapStatus(LatLng target, float zoom) {
		this.target = target;
		this.zoom = Math.max(3f, Math.min(21f, zoom));
	}
}
