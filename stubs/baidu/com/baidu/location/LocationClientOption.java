// Stand-in for the Baidu location SDK's request options; the stand-in device has one fix, so they change nothing.
package com.baidu.location;

public class LocationClientOption {
	public enum LocationMode { Hight_Accuracy }

	public void setOpenGps(boolean open) {}
	public void setCoorType(String coorType) {}
	public void setScanSpan(int millis) {}
	public void setIsNeedAddress(boolean need) {}
	public void setAddrType(String addrType) {}
	public void setLocationMode(LocationMode mode) {}
}
