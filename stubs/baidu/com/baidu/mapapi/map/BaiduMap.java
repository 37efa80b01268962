// Stand-in for the Baidu map controller (the renderer is not rebuilt): it keeps the map status and the overlays it is
// given, for the code and tests to read back, and hands a tap on a marker to the marker click listener, as the renderer
// would report it (performMarkerClick).
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class BaiduMap {
	public interface OnMarkerClickListener {
		boolean onMarkerClick(Marker marker);
	}

	public interface OnMapClickListener {
		void onMapClick(LatLng point);

		boolean onMapPoiClick(MapPoi poi);
	}

	private MapStatus mapStatus = new MapStatus(new LatLng(39.915, 116.404));
	private final List<Overlay> overlays = new ArrayList<Overlay>();
	private OnMarkerClickListener markerClickListener;

	BaiduMap() {
	}

	public void setMyLocationEnabled(boolean enabled) {
	}

	public void setMyLocationConfigeration(MyLocationConfiguration configuration) {
	}

	public void setMyLocationData(MyLocationData data) {
	}

	public void animateMapStatus(MapStatusUpdate update) {
		mapStatus = update.applyTo(mapStatus);
	}

	public MapStatus getMapStatus() {
		return mapStatus;
	}

	public Overlay addOverlay(OverlayOptions options) {
		Overlay overlay = options.create();
		overlays.add(overlay);
		return overlay;
	}

	public List<Overlay> getOverlays() {
		return overlays;
	}

	public void clear() {
		overlays.clear();
	}

	public void setOnMarkerClickListener(OnMarkerClickListener listener) {
		markerClickListener = listener;
	}

	/** A tap on the marker, as the renderer reports it; answers what the listener answers. */
	public boolean performMarkerClick(Marker marker) {
		return markerClickListener != null && markerClickListener.onMarkerClick(marker);
	}
}
