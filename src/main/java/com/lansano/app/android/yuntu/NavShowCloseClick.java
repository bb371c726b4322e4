package com.lansano.app.android.yuntu;

import android.view.View;

class NavShowCloseClick implements View.OnClickListener {

	final NavShowActivity	activity;

	NavShowCloseClick(NavShowActivity navshowactivity) {
		activity = navshowactivity;
	}

	/**
	 * Closes the page without setting a result.
	 */
	@Override
	public void onClick(View arg0) {
		activity.finish();
	}

}
