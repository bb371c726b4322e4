/*
 * Click listener that finishes the NavShowActivity it was given, closing that screen.
 */
package com.lansano.app.android.yuntu;

import android.view.View;

class NavShowCloseClick implements View.OnClickListener {

	final NavShowActivity	activity;

	NavShowCloseClick(NavShowActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
