/*
 * Click listener that calls the activity's openInBrowser on every click.
 */
package com.lansano.app.android.yuntu;

import android.view.View;

class NavShowRetryClick implements View.OnClickListener {

	final NavShowActivity	activity;

	NavShowRetryClick(NavShowActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.openInBrowser();
	}
}
