// Stand-in for the Baidu search SDK's driving route.
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.search.core.RouteLine;
import com.baidu.mapapi.search.core.RouteNode;

public class DrivingRouteLine extends RouteLine {
	DrivingRouteLine(RouteNode starting, RouteNode terminal) {
		super(starting, terminal);
	}
}
