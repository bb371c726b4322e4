/*
 * Location listener that writes each fix into GlobalApp's shared location state. Coordinates are
 * stored for every non-null fix. City, province and address strings are stored only when the fix
 * type is network location.
 */
package com.lansano.app.android.yuntu;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;

public class GlobalLocationListener implements BDLocationListener {

	final GlobalApp app;
	
	/**
	 * 构造函数
	 * 
	 * @param app 全局应用变量
	 */
	public GlobalLocationListener(GlobalApp app) {
		this.app = app;
	}

	/**
	 * 接收位置，根据定位类型更新全局位置信息
	 * 
	 * @param location 具体定位信息
	 */
	public void onReceiveLocation(BDLocation location) {
		if (location == null) {
			return;
		}
		this.app.setLatitude(location.getLatitude());
		this.app.setLongitude(location.getLongitude());
		int locType = location.getLocType();
		// Other fix types, such as GPS, update only the coordinates and leave the earlier address
		// fields in place.
		switch (locType) {
		case BDLocation.TypeNetWorkLocation:
			this.app.setGlocalcity(location.getCity());
			this.app.setGlocalprovince(location.getProvince());
			this.app.setGgpsaddr(location.getAddrStr());
			this.app.setGlocaladdr(location.getAddrStr());
			break;
		}
	}

	/**
	 * 接收POI位置，更新全局位置信息
	 * 
	 * @param poiLocation 具体位置信息
	 */
	public void onReceivePoi(BDLocation poiLocation) {
		if (poiLocation == null) {
			return;
		}
		this.app.setLatitude(poiLocation.getLatitude());
		this.app.setLongitude(poiLocation.getLongitude());
		
		// Same rule for POI results, except that city and province are not touched here.
		if (poiLocation.getLocType() == BDLocation.TypeNetWorkLocation) {
			this.app.setGgpsaddr(poiLocation.getAddrStr());
			this.app.setGlocaladdr(poiLocation.getAddrStr());
		}
	}
}
