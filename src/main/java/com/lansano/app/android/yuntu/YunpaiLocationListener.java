/*
 * Location listener for the Yunpai screen that stores each fix's coordinates in GlobalApp. For
 * network fixes it also stores the address and shows it in the screen's description field.
 */
package com.lansano.app.android.yuntu;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;

/**
 * 云拍定位监听类
 */
public class YunpaiLocationListener implements BDLocationListener {

	final YunpaiActivity activity;

	/**
	 * 构造函数
	 * 
	 * @param activity 云拍活动
	 */
	public YunpaiLocationListener(YunpaiActivity activity) {
		this.activity = activity;
	}

	/**
	 * 接收位置，显示在屏幕上
	 * 
	 * @param location 具体位置信息
	 */
	public void onReceiveLocation(BDLocation location) {
		if (location == null) {
			return;
		}
		GlobalApp gapp = (GlobalApp) activity.getApplicationContext();
		gapp.setLatitude(location.getLatitude());
		gapp.setLongitude(location.getLongitude());
		int locType = location.getLocType();

		switch (locType) {
		case BDLocation.TypeNetWorkLocation:
			gapp.setGgpsaddr(location.getAddrStr());
			gapp.setGlocaladdr(location.getAddrStr());
			// The field then holds the address that YunpaiUploadTask sends as picaddr, unless the
			// user edits it.
			activity.descriptionEdit.setText(gapp.getGlocaladdr());
			break;
		}
	}

	/**
	 * POI results are ignored.
	 */
	public void onReceivePoi(BDLocation poiLocation) {
	}
}
