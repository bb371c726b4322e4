/*
 * Click listener that opens HomeActivity and finishes the LocalWebActivity, so that screen leaves
 * the back stack.
 */
package com.lansano.app.android.yuntu;

import android.content.Intent;
import android.view.View;

class LocalWebHomeClick implements View.OnClickListener {

	final LocalWebActivity	activity;

	LocalWebHomeClick(LocalWebActivity act) {
		activity = act;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, HomeActivity.class);
		activity.startActivity(intent);
		activity.finish();
	}

}
