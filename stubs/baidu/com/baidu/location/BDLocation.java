// Stand-in for the Baidu location SDK's location fix (bd09ll coordinates and address fields).
package com.baidu.location;

public class BDLocation {
	private final double latitude, longitude;
	private final String street, addrStr, city, cityCode;

	BDLocation(double latitude, double longitude, String street, String addrStr, String city, String cityCode) {
		this.latitude = latitude;
		this.longitude = longitude;
		this.street = street;
		this.addrStr = addrStr;
		this.city = city;
		this.cityCode = cityCode;
	}

	public double getLatitude() { return latitude; }
	public double getLongitude() { return longitude; }
	/**
	 * Fixed 30 m radius here, while the Baidu SDK reports each fix's own accuracy radius.
	 */
	public float getRadius() { return 30f; }
	public String getStreet() { return street; }
	public String getAddrStr() { return addrStr; }
	public String getCity() { return city; }
	public String getCityCode() { return cityCode; }

	@Override
	public String toString() {
		return latitude + "," + longitude + " " + addrStr;
	}
}
