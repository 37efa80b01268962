// Stand-in for the Baidu search SDK's route: its two end points and its length in metres.
package com.baidu.mapapi.search.core;

public class RouteLine {
	private final RouteNode starting, terminal;
	private final int distance;

	protected RouteLine(RouteNode starting, RouteNode terminal, int distance) {
		this.starting = starting;
		this.terminal = terminal;
		this.distance = distance;
	}

	public RouteNode getStarting() { return starting; }
	public RouteNode getTerminal() { return terminal; }
	public int getDistance() { return distance; }
}
