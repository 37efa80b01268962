/*
 * Resolves the device's province and city from an IP lookup service and keeps the answer.
 * obtainProvince answers from ACache when a province and a request time are both cached; otherwise
 * it calls requestLocation. requestLocation sends a GET, parses the JSON part of the GBK-decoded
 * reply, trims the names, stores them and reports them to the callback. getProvince and getCity
 * only read stored values, so they return an empty string until a lookup has succeeded.
 */
package com.lg.common.manager;

import android.content.Context;

import com.lg.common.callback.LocationCallBack;
import com.lg.common.libary.LGHttp;
import com.lg.common.libary.cache.ACache;
import com.lg.common.libary.http.RequestParams;
import com.lg.common.libary.http.TextHttpResponseHandler;
import com.lg.common.libary.log.Log;
import com.lg.common.libary.util.SettingUtils;

import org.apache.http.Header;
import org.json.JSONObject;

/**
 * 定位管理者
 *
 */
public class LocationManager {
	private static final String TAG = "Location";
	private static final String KEY = "location";
	private static final String PROVINCE_KEY = "province";
	private static final String CITY_KEY = "city";
	private static final String REQUEST_TIME_KEY = "time";

	private static long mCheckTime = 24 * 60 * 60 * 1000;// 检测时间间隔
	public static String IPLOCATION_URL = "http://ip.ws.126.net/ipquery"; // 根据ip获取城市省份
	
	/**
	 * synchronized covers only building and sending the request, and the handler runs later, so
	 * overlapping calls can still start several lookups.
	 */
	private static synchronized void requestLocation(final Context context,
			final LocationCallBack cb) {
		String url = IPLOCATION_URL;
		TextHttpResponseHandler textHttpResponseHandler = new TextHttpResponseHandler(
				"GBK") {

			@Override
			public void onSuccess(int statusCode, Header[] headers,
					String response) {
				try {
					if (response != null && !response.equals("")) {
						// The reply wraps the JSON in other text, so everything before the first
						// brace is dropped. With no brace, indexOf gives -1, substring throws, and
						// the catch reports empty strings.
						int index = response.indexOf("{");
						String locationjson = response.substring(index,
								response.length());

						JSONObject jsonObj = new JSONObject(locationjson);
						if (jsonObj != null) {		
							// getString throws when a key is absent, which also ends in the catch
							// with empty results.
							String city = jsonObj.getString("city");
							String province = jsonObj.getString("province");
							Log.d(TAG, "location info: city:" + city
									+ " province:" + province);
							// An empty province or city skips all storing, yet the callback below
							// still receives the raw values.
							if (!"".equals(province) && !"".equals(city)) {
								if (province.indexOf("内蒙古") != -1
										|| province.indexOf("黑龙江") != -1) { // 针对返回数据省份中有多个汉字处理
									// Keeps only the first three characters, e.g. 内蒙古自治区 becomes
									// 内蒙古.
									province = province.substring(0, 3);
								}

								// Removes every 市 in the name, not only a trailing one.
								city = city.replace("市", "");

								// Entries live 86400 seconds, one day. After that obtainProvince
								// finds them missing and asks the server again.
								ACache.get(context).put(PROVINCE_KEY,
										province, 86400);
								ACache.get(context).put(CITY_KEY, city, 86400);
								ACache.get(context).put(REQUEST_TIME_KEY,
										System.currentTimeMillis() + "", 86400);
								// Also kept in the "location" preference file that getProvince
								// and getCity read.
								context.getSharedPreferences(KEY, Context.MODE_PRIVATE).edit()
										.putString(PROVINCE_KEY, province)
										.putString(CITY_KEY, city).commit();
							}
							
							if (cb != null) {
								cb.onResult(province, city);
							}
						} 
					} else {
						if (cb != null) {
							cb.onResult("", "");
						}
					} 
				} catch (Exception e) {
					if (cb != null) {
						cb.onResult("", "");
					}
				}
			}

			@Override
			public void onFailure(int statusCode, Header[] headers,
					String responseString, Throwable throwable) {
				if (cb != null) {
					cb.onResult("", "");
				}
			}
		};

		LGHttp.getInstance().doGet(context, url, new RequestParams(),
				textHttpResponseHandler);
	}

	/**
	 * 获取地址信息
	 * 
	 * @param context
	 * @param cb
	 */
	public synchronized static void obtainProvince(Context context,
			LocationCallBack cb) {
		String province = ACache.get(context).getAsString(PROVINCE_KEY);
		String city = ACache.get(context).getAsString(CITY_KEY);
		String requestTime = ACache.get(context).getAsString(REQUEST_TIME_KEY);

		// city is not checked, so a cached province with an absent city passes null as the city.
		if (province != null && requestTime != null) {
			if (cb != null) {
				cb.onResult(province, city);
			}
		} else {
			// The response handler keeps this context until the reply arrives, so the application
			// context is passed instead of the caller's.
			requestLocation(context.getApplicationContext(), cb);
		}
	}

	/**
	 * 获取省
	 * 
	 * @param context
	 * @return
	 */
	public synchronized static String getProvince(Context context) {
		// Reads the "location" preference file, which requestLocation writes with the ACache
		// entries; it does not expire.
		return new SettingUtils(context.getApplicationContext(), KEY,
				Context.MODE_PRIVATE).getString(PROVINCE_KEY, "");
	}

	/**
	 * 获取市
	 * 
	 * @param context
	 * @return
	 */
	public synchronized static String getCity(Context context) {
		return new SettingUtils(context.getApplicationContext(), KEY,
				Context.MODE_PRIVATE).getString(CITY_KEY, "");
	}
}
