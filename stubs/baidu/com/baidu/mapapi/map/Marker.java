// Stand-in for the Baidu map SDK's marker: a point on the map. Its icon (setIcon) is dropped, as the stand-in map draws no markers.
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
