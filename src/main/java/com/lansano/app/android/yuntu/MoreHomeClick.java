/*
 * Click listener that opens HomeActivity and finishes MoreActivity, removing it from the back
 * stack.
 */
package com.lansano.app.android.yuntu;

import android.content.Intent;
import android.view.View;

class MoreHomeClick implements View.OnClickListener {

	final MoreActivity	activity;

	MoreHomeClick(MoreActivity act) {
		activity = act;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, HomeActivity.class);
		activity.startActivity(intent);
		activity.finish();
	}

}
