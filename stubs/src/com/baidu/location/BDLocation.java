// Stand-in for the Baidu location SDK's BDLocation: one fix with its type and, where known, its address.
package com.baidu.location;

public class BDLocation {
	public static final int TypeNetWorkLocation = 1;

	private final double latitude;
	private final double longitude;
	private final int locType;
	private final String addrStr;
	private final String city;
	private final String province;

	public BDLocation(double latitude, double longitude, int locType, String addrStr, String city, String province) {
		this.latitude = latitude;
		this.longitude = longitude;
		this.locType = locType;
		this.addrStr = addrStr;
		this.city = city;
		this.province = province;
	}

	public double getLatitude() {
		return latitude;
	}

	public double getLongitude() {
		return longitude;
	}

	public int getLocType() {
		return locType;
	}

	public String getAddrStr() {
		return addrStr;
	}

	public String getCity() {
		return city;
	}

	public String getProvince() {
		return province;
	}

	public boolean hasPoi() {
		return false;
	}
}
