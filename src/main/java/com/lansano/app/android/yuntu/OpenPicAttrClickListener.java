/*
 * Opens PicAttrActivity from the map without extras. Unlike the other navigation listeners it does
 * not finish, so Back returns to the map.
 */
package com.lansano.app.android.yuntu;

import android.content.Intent;
import android.view.View;

class OpenPicAttrClickListener implements View.OnClickListener {
	final PicMapActivity activity;

	OpenPicAttrClickListener(PicMapActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, PicAttrActivity.class);
        activity.startActivity(intent);
	}
}
