package com.lg.common.callback;

import java.util.List;
import java.util.Map;

/**
 * The provinces and the cities of each province.
 */
public interface OnRegionCallBack {
	void onRegion(List<String> provinces, Map<String, List<String>> citys);
}
