package com.lansano.app.android.yuntu;

import android.webkit.WebViewClient;

/**
 * Keeps the embedded page's links inside the WebView (a set WebViewClient's default) instead of
 * handing them to another app.
 */
class NavShowWebViewClient extends WebViewClient {

	final NavShowActivity	activity;

	NavShowWebViewClient(NavShowActivity activity) {
		this.activity = activity;
	}

}
