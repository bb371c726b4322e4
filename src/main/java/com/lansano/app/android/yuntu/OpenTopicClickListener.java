/*
 * Opens NewsActivity with news type "7", its display name and ismodal "1", then finishes the
 * calling activity.
 */
package com.lansano.app.android.yuntu;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

class OpenTopicClickListener implements View.OnClickListener {
	final Activity activity;

	OpenTopicClickListener(Activity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		Bundle bundle = new Bundle();
		// Unlike the other screen switchers, this one passes ismodal as "1".
		bundle.putString("ismodal", "1");
		bundle.putString("newstype", "7");
		bundle.putString("newstypename", "专题");
		Intent newsintent = new Intent(activity, NewsActivity.class);
		newsintent.putExtras(bundle);
		activity.startActivity(newsintent);

		activity.finish();
	}
}
