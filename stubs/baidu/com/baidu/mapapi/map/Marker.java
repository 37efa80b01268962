// Stand-in for the Baidu map SDK's marker: a point on the map; setIcon takes a new image, which the stand-in map does not draw.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public class Marker extends Overlay {
	private final LatLng position;

	Marker(LatLng position) {
		this.position = position;
	}

	public LatLng getPosition() {
		return position;
	}

	public void setIcon(BitmapDescriptor icon) {
	}
}
