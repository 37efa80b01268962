/*
 * Wraps the province list of the area answer. initData flattens it into an ordered list of
 * province names and a map from each province name to its city names. The getters return those
 * same collections, which stay empty until initData runs.
 */
package com.lg.common.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Answer of the area request: provinces with their cities. initData builds the province names and
 * the cities of each province, which are kept when the result is cached.
 */
public class AreaListResult extends BaseBean {
	private List<Province> data;
	/**
	 * These are created at declaration, so getProvinces and getCityList never return null, even
	 * before initData runs.
	 */
	private ArrayList<String> provinces = new ArrayList<String>();
	private HashMap<String, List<String>> cityList = new HashMap<String, List<String>>();

	public List<Province> getData() {
		return data;
	}

	public void setData(List<Province> data) {
		this.data = data;
	}

	public void initData() {
		// Clearing first lets repeated calls rebuild the lists instead of appending duplicates.
		provinces.clear();
		cityList.clear();
		if (data != null) {
			for (Province province : data) {
				ArrayList<String> citys = new ArrayList<String>();
				// A province with null citys still gets an empty city list.
				if (province.getCitys() != null) {
					for (City city : province.getCitys()) {
						citys.add(city.getName());
					}
				}
				provinces.add(province.getName());
				// With duplicate province names, the name appears twice in provinces, but the map
				// keeps only the later province's cities.
				cityList.put(province.getName(), citys);
			}
		}
	}

	public List<String> getProvinces() {
		// Returns the live list, so later initData calls change what callers hold.
		return provinces;
	}

	public Map<String, List<String>> getCityList() {
		return cityList;
	}

	public static class Province implements Serializable {
		private String name;
		private List<City> citys;

		public String getName() {
			return name;
		}

		public void setName(String name) {
			this.name = name;
		}

		public List<City> getCitys() {
			return citys;
		}

		public void setCitys(List<City> citys) {
			this.citys = citys;
		}
	}

	public static class City implements Serializable {
		private String name;

		public String getName() {
			return name;
		}

		public void setName(String name) {
			this.name = name;
		}
	}
}
