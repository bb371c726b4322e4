package com.lansano.app.android.yuntu;

import com.baidu.mapapi.MKGeneralListener;

/**
 * 地图接口事件监听类，处理地图网络连接错误和授权错误等
 *
 */
class MapGeneralListener implements MKGeneralListener {
	
	   /**
	    * 网络变化时的事件处理
	    */
	   public void onGetNetworkState(int iError) {
	    }

	   /**
	    * 百度授权状态的事件处理
	    */
	   public void onGetPermissionState(int iError) {
	    }
	}
