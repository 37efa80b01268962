// Stand-in for the Baidu POI search: finds the places of stubs/baidu's list in the city (with or without 市) whose name
// or address holds the keyword, one page of them, and sends the result to the listener on the main looper.
package com.baidu.mapapi.search.poi;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.search.core.PoiInfo;

import java.util.ArrayList;
import java.util.List;

public class PoiSearch {
	private OnGetPoiSearchResultListener listener;

	public static PoiSearch newInstance() {
		return new PoiSearch();
	}

	public void setOnGetPoiSearchResultListener(OnGetPoiSearchResultListener listener) {
		this.listener = listener;
	}

	public boolean searchInCity(PoiCitySearchOption option) {
		String city = option.city.replaceAll("市$", "");
		List<PoiInfo> found = new ArrayList<PoiInfo>();
		for (PoiInfo poi : Places.ALL) {
			if (poi.city.replaceAll("市$", "").equals(city)
					&& (poi.name.contains(option.keyword) || poi.address.contains(option.keyword))) {
				found.add(poi);
			}
		}
		int from = Math.min(found.size(), option.pageNum * option.pageCapacity);
		final PoiResult result = new PoiResult(found.subList(from, Math.min(found.size(), from + option.pageCapacity)));
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				if (listener != null) {
					listener.onGetPoiResult(result);
				}
			}
		});
		return true;
	}
}
