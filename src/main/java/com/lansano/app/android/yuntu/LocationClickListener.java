/*
 * Click listener that asks the Yunpai screen's location client for a fresh fix; it does nothing
 * when the client is null or not started.
 */
package com.lansano.app.android.yuntu;

import android.view.View;

/**
 * 刷新地理坐标地址
 *
 */
class LocationClickListener implements View.OnClickListener {
	final YunpaiActivity activity;

	LocationClickListener(YunpaiActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		if (this.activity.locationClient != null
				&& this.activity.locationClient.isStarted()) {
			this.activity.locationClient.requestLocation();
		}
	}
}
