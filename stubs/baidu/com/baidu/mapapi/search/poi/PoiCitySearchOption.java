// Stand-in for the Baidu search SDK's search-in-city options.
package com.baidu.mapapi.search.poi;

public class PoiCitySearchOption {
	String city = "", keyword = "";
	int pageNum, pageCapacity = 10;

	public PoiCitySearchOption city(String city) { this.city = city; return this; }
	public PoiCitySearchOption keyword(String keyword) { this.keyword = keyword; return this; }
	public PoiCitySearchOption pageNum(int pageNum) { this.pageNum = pageNum; return this; }
	public PoiCitySearchOption pageCapacity(int pageCapacity) { this.pageCapacity = pageCapacity; return this; }
}
