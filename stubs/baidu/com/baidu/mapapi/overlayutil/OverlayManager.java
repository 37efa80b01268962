// Stand-in for the overlay helper that Baidu ships as sample source: adds a group of overlays to the stand-in map and
// centres the map on their markers.
package com.baidu.mapapi.overlayutil;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public abstract class OverlayManager implements BaiduMap.OnMarkerClickListener {
	protected final BaiduMap map;
	private final List<Overlay> overlays = new ArrayList<Overlay>();

	protected OverlayManager(BaiduMap map) {
		this.map = map;
	}

	public abstract List<OverlayOptions> getOverlayOptions();

	public final void addToMap() {
		for (OverlayOptions options : getOverlayOptions()) {
			overlays.add(map.addOverlay(options));
		}
	}

	public void zoomToSpan() {
		double minLat = 90, maxLat = -90, minLng = 180, maxLng = -180;
		for (Overlay overlay : overlays) {
			if (overlay instanceof Marker) {
				LatLng p = ((Marker) overlay).getPosition();
				minLat = Math.min(minLat, p.latitude);
				maxLat = Math.max(maxLat, p.latitude);
				minLng = Math.min(minLng, p.longitude);
				maxLng = Math.max(maxLng, p.longitude);
			}
		}
		if (minLat <= maxLat) {
			map.animateMapStatus(MapStatusUpdateFactory.newLatLng(new LatLng((minLat + maxLat) / 2, (minLng + maxLng) / 2)));
		}
	}
}
