/*
 * Keeps one shared record of the device's latest location, backed by the Baidu LocationClient and
 * the ACache store. getInstance creates the instance and runs init once, which fills latitude,
 * longitude, address and city from the client's last known location or else from cached strings,
 * with a Shenzhen default behind both. startLocation sets up repeated high-accuracy updates and
 * registers a listener that copies each fix into the fields, writes them to ACache and posts an
 * OnBDLocationCallBack on ManagedEventBus. stopLocation and requestLocation pass through to the
 * client, and the getters return whatever the last fix or the cache left.
 */
package com.cyrevik.lj.user.manager;

import android.content.Context;
import android.util.Log;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.cyrevik.lj.user.callback.OnBDLocationCallBack;
import com.lg.common.libary.cache.ACache;
import com.lg.common.libary.event.ManagedEventBus;

public class LocationManager {
	/**
	 * Only the Context from the first getInstance call is kept, since later calls skip init.
	 */
	public static LocationManager mInstance;
	/**
	 * Counts listener callbacks and only feeds the log line.
	 */
	public int count;
	public BDLocation mBdLocation;
	public LocationClient mLocationClient;
	private BDLocationListener mListener;

	private BDLocation mylocation;

	/**
	 * Defaults used until a fix or a cached value replaces them.
	 */
	private double lgtd = 113.922903;// 经度-深圳
	private double lttd = 22.496604;// 纬度
	public Context mContext;
	private String address = "";//位置名称
	private String locAddress = "";//位置 道路门牌号
	private String cityName = "深圳";
	private String cityCode = null;
	/**
	 * Milliseconds between location requests, applied on the next startLocation; 20*1000 is 20
	 * seconds.
	 */
	private int DEFAULT_SCAN_SPAN = 20*1000; //默认扫描时间20s

	public static synchronized LocationManager getInstance(Context c) {
		if (mInstance == null) {
			mInstance = new LocationManager();
			mInstance.init(c);
		}
		return mInstance;
	}
	 
	public void init(Context c){
		mContext = c;
		// The client is built once; a second init reuses it and keeps the current mBdLocation.
		if (mLocationClient == null) {
			mLocationClient = new LocationClient(c);
			mBdLocation = mLocationClient.getLastKnownLocation();//通过lastknow来获取一次定位，不会回调监听
		}

		// A last known fix overwrites every field except cityCode, which keeps its value when the
		// fix has none.
		if (mBdLocation != null) {
			lttd = mBdLocation.getLatitude();//纬度
			lgtd = mBdLocation.getLongitude();//经度
			address = mBdLocation.getStreet();//位置名称 
			locAddress = mBdLocation.getAddrStr();//位置 道路门牌号 
			cityName = mBdLocation.getCity();//城市
			if(mBdLocation.getCityCode() != null && !mBdLocation.getCityCode().equals("")){
				cityCode = mBdLocation.getCityCode();//城市编码
			}
		} else {
			// Without a fix, cached strings are used; address and cityCode take the cached value
			// as it is, null included, while the null checks keep the defaults for locAddress,
			// cityName and the coordinates.
			try {
				String lttd_s = ACache.get(c).getAsString("lttd");
				String lgtd_s = ACache.get(c).getAsString("lgtd");
				address = ACache.get(c).getAsString("address");
				locAddress = ACache.get(c).getAsString("locAddress");
				cityName = ACache.get(c).getAsString("cityName");
				cityCode = ACache.get(c).getAsString("cityCode");
				
				if(locAddress == null){
					locAddress = "";
				}
				
				if(cityName == null){
					cityName = "深圳";
				}
				
				// The listener stores coordinates as text, so they are parsed here; a bad string
				// throws NumberFormatException, which skips the rest of this block.
				if(lttd_s != null && !lttd_s.equals("")){
					lttd = Double.parseDouble(lttd_s);
				}
				
				if(lgtd_s != null && !lgtd_s.equals("")){
					lgtd = Double.parseDouble(lgtd_s);
				}
			} catch (NumberFormatException e) {
				e.printStackTrace();
			}
		}

	}

	public void startLocation() {
		Log.d("MAP", "startLocation");
		if (mLocationClient != null) {
			// Options are rebuilt and applied on every call, so a changed scan span takes effect
			// here.
			LocationClientOption option = new LocationClientOption();
			option.setOpenGps(true);// 是否打开GPS
			option.setCoorType("bd09ll");// 设置坐标类型，默认Gcj02
			option.setIsNeedAddress(true);
			option.setAddrType("all");
			option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);// 设置定位模式
			option.setScanSpan(DEFAULT_SCAN_SPAN);// 设置发起定位请求的间隔时间
			mLocationClient.setLocOption(option);
			// One listener for the client, however often location is started again.
			if (mListener == null) mLocationClient.registerLocationListener(mListener = new BDLocationListener() {

				@Override
				public synchronized void onReceiveLocation(BDLocation location) {
					Log.d("MAP", ++count +" location:"+location);
					if (location != null) {
						Log.d("MAP", "onLocation callback  ->lttd:" + location.getLatitude()
								+ " lgtd:" + location.getLongitude()+" locAddress:"+location.getAddrStr());
						mBdLocation = location;
						lttd = location.getLatitude();
						lgtd = location.getLongitude();
						// address first takes the street; when the street is non-empty it is
						// replaced by the full address string and cached.
						address = location.getStreet();
						if(location.getStreet() != null && !location.getStreet().equals("")){
							address = location.getAddrStr();
							ACache.get(mContext).put("address", ""+address);
						}
						
						// Each field below changes and is cached only when the fix has a non-empty
						// value, so an empty field keeps the earlier one.
						if(location.getAddrStr() != null && !location.getAddrStr().equals("")){
							locAddress = location.getAddrStr();
							ACache.get(mContext).put("locAddress", ""+locAddress);
						}
						
						if(location.getCity() != null && !location.getCity().equals("")){
							cityName = location.getCity();
							ACache.get(mContext).put("cityName", ""+cityName);
						}
						
						if(location.getCityCode() != null && !location.getCityCode().equals("")){
							cityCode = location.getCityCode();
							ACache.get(mContext).put("cityCode", ""+cityCode);
						}
						
						// Coordinates are cached as strings on every fix, for init to parse back
						// later.
						ACache.get(mContext).put("lttd", ""+lttd);
						ACache.get(mContext).put("lgtd", ""+lgtd);
						
						// Subscribers get the raw fix after the fields and the cache are updated.
						ManagedEventBus.getInstance().post(
								new OnBDLocationCallBack(location));
					}
				}

			});

			// The client starts only once; a repeated call just reapplies the options.
			if (!mLocationClient.isStarted()) {
				mLocationClient.start();
			}
		}
	}

	public void stopLocation() {
		if (mLocationClient != null)
			mLocationClient.stop();
	}

	public BDLocation getBdLocation() {
		return mBdLocation;
	}

	/**
	 * Results reach the fields only through the listener that startLocation registers.
	 */
	public void requestLocation() {
		if (mLocationClient != null) {
			mLocationClient.requestLocation();
		}
	}

	public void setmBdLocation(BDLocation mBdLocation) {
		this.mBdLocation = mBdLocation;
	}

	public double getLgtd() {
		return lgtd;
	}

	public void setLgtd(double lgtd) {
		this.lgtd = lgtd;
	}

	public double getLttd() {
		return lttd;
	}

	public void setLttd(double lttd) {
		this.lttd = lttd;
	}

	/**
	 * Neither init nor the listener changes this; only setMylocation does.
	 */
	public BDLocation getMylocation() {
		return mylocation;
	}

	public void setMylocation(BDLocation mylocation) {
		this.mylocation = mylocation;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getLocAddress() {
		return locAddress;
	}

	public void setLocAddress(String locAddress) {
		this.locAddress = locAddress;
	}

	public String getCityName() {
		return cityName;
	}

	public void setCityName(String cityName) {
		this.cityName = cityName;
	}

	public String getCityCode() {
		return cityCode;
	}

	public void setCityCode(String cityCode) {
		this.cityCode = cityCode;
	}
	/**
	 * 获取定位间隔时间
	 */
	
	public int getDEFAULT_SCAN_SPAN() {
		return DEFAULT_SCAN_SPAN;
	}

	/**
	 * The new interval takes effect the next time startLocation applies options.
	 */
	public void setDEFAULT_SCAN_SPAN(int dEFAULT_SCAN_SPAN) {
		DEFAULT_SCAN_SPAN = dEFAULT_SCAN_SPAN;
	}
	

}
