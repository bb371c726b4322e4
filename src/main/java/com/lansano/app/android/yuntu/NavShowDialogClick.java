/*
 * Dialog button listener. The positive button finishes NavShowActivity; the negative one opens the
 * system wireless settings and then finishes it; any other button does nothing.
 */
package com.lansano.app.android.yuntu;

import android.content.DialogInterface;
import android.content.Intent;

class NavShowDialogClick implements DialogInterface.OnClickListener {

	final NavShowActivity	activity;

	NavShowDialogClick(NavShowActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		switch (which) {
		case DialogInterface.BUTTON_POSITIVE:
			activity.finish();
			break;
		case DialogInterface.BUTTON_NEGATIVE:
			Intent intent = new Intent(android.provider.Settings.ACTION_WIRELESS_SETTINGS);
			activity.startActivityForResult(intent, 0);
			activity.finish();
			break;
		default:
			break;
		}
	}

}
