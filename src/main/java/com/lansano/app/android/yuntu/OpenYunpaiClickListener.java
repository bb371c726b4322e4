/*
 * Opens YunpaiActivity with ismodal "0" from any activity and finishes the caller, so the new
 * screen replaces it.
 */
package com.lansano.app.android.yuntu;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

class OpenYunpaiClickListener implements View.OnClickListener {
	final Activity activity;

	OpenYunpaiClickListener(Activity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		Bundle bundle = new Bundle();
		bundle.putString("ismodal", "0");
		Intent intent = new Intent(activity, YunpaiActivity.class);
		intent.putExtras(bundle);
		activity.startActivity(intent);
		activity.finish();
	}
}
