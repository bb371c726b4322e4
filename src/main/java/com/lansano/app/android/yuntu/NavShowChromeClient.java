/*
 * Chrome client that sends an empty message with what 1 to the activity's handler each time page
 * progress reports 100, then applies the default behaviour.
 */
package com.lansano.app.android.yuntu;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

class NavShowChromeClient extends WebChromeClient {

	final NavShowActivity	activity;

	NavShowChromeClient(NavShowActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onProgressChanged(WebView view, int progress) {
		// 加载到100%时通知handler
		if (100 == progress) {
			activity.handler.sendEmptyMessage(1);

		}
		super.onProgressChanged(view, progress);
	}
}
