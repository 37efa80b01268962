// Stand-in for the Baidu map SDK's tapped map POI; the stand-in map reports no POI taps.
package com.baidu.mapapi.map;

public class MapPoi {
}
