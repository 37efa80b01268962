// Stand-in for the driving route overlay that Baidu ships as sample source: a start marker and an end marker.
package com.baidu.mapapi.overlayutil;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.search.route.DrivingRouteLine;

import java.util.ArrayList;
import java.util.List;

public class DrivingRouteOverlay extends OverlayManager {
	private DrivingRouteLine route;

	public DrivingRouteOverlay(BaiduMap map) {
		super(map);
	}

	public void setData(DrivingRouteLine route) {
		this.route = route;
	}

	/**
	 * Start and end markers only here, while Baidu's sample overlay also draws the route line and
	 * step markers.
	 */
	@Override
	public List<OverlayOptions> getOverlayOptions() {
		List<OverlayOptions> options = new ArrayList<OverlayOptions>();
		if (route != null) {
			options.add(new MarkerOptions().position(route.getStarting().getLocation()));
			options.add(new MarkerOptions().position(route.getTerminal().getLocation()));
		}
		return options;
	}

	@Override
	public boolean onMarkerClick(Marker marker) {
		return false;
	}
}
