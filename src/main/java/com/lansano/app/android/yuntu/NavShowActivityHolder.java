/*
 * Holds one final reference to a NavShowActivity and nothing else.
 */
package com.lansano.app.android.yuntu;

class NavShowActivityHolder {

	final NavShowActivity	activity;

	NavShowActivityHolder(NavShowActivity activity) {
		this.activity = activity;
	}

}
