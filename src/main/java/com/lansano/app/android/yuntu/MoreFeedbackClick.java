/*
 * Click listener that opens FankuiActivity with no extras, leaving MoreActivity open beneath it.
 */
package com.lansano.app.android.yuntu;

import android.content.Intent;
import android.view.View;

class MoreFeedbackClick implements View.OnClickListener {

	final MoreActivity	activity;

	MoreFeedbackClick(MoreActivity act) {
		activity = act;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, FankuiActivity.class);
		activity.startActivity(intent);
	}

}
