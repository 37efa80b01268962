// Stand-in for the Baidu search SDK's route: its two end points.
package com.baidu.mapapi.search.core;

public class RouteLine {
	private final RouteNode starting, terminal;

	protected RouteLine(RouteNode starting, RouteNode terminal) {
		this.starting = starting;
		this.terminal = terminal;
	}

	public RouteNode getStarting() { return starting; }
	public RouteNode getTerminal() { return terminal; }
}
