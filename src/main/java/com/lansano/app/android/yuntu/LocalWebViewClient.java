/*
 * Returns true for every URL, so the WebView never leaves the page it already shows and in-page
 * links lead nowhere.
 */
package com.lansano.app.android.yuntu;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class LocalWebViewClient extends WebViewClient {

	final LocalWebActivity	activity;

	LocalWebViewClient(LocalWebActivity act) {
		activity = act;
	}

	// 拦截页面内的所有跳转，新的url不会被加载
	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		return true;
	}

}
