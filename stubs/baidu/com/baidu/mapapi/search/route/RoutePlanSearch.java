// Stand-in for the Baidu route planner: a straight driving route between the two nodes, sent to the listener on the main
// looper (RESULT_NOT_FOUND when a node has no location); destroy() drops the listener, so a result still on its way reaches
// no one.
package com.baidu.mapapi.search.route;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.search.core.RouteNode;

public class RoutePlanSearch {
	private OnGetRoutePlanResultListener listener;

	public static RoutePlanSearch newInstance() {
		return new RoutePlanSearch();
	}

	public void setOnGetRoutePlanResultListener(OnGetRoutePlanResultListener listener) {
		this.listener = listener;
	}

	public boolean drivingSearch(DrivingRoutePlanOption option) {
		final DrivingRouteResult result = new DrivingRouteResult();
		if (option.from == null || option.to == null || option.from.getLocation() == null || option.to.getLocation() == null) {
			result.error = DrivingRouteResult.ERRORNO.RESULT_NOT_FOUND;
		} else {
			result.getRouteLines().add(new DrivingRouteLine(new RouteNode(option.from.getLocation()),
					new RouteNode(option.to.getLocation())));
		}
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				if (listener != null) {
					listener.onGetDrivingRouteResult(result);
				}
			}
		});
		return true;
	}

	public void destroy() {
		listener = null;
	}
}
