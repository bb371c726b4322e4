/*
 * Click listener that opens LocalWebActivity with "about_soft.html" as the url extra and "关于" as
 * the title extra; MoreActivity stays open beneath it.
 */
package com.lansano.app.android.yuntu;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

class MoreAboutClick implements View.OnClickListener {

	final MoreActivity	activity;

	MoreAboutClick(MoreActivity act) {
		activity = act;
	}

	@Override
	public void onClick(View v) {
		Bundle bundle = new Bundle();
		bundle.putString("url", "about_soft.html");
		bundle.putString("title", "关于");
		Intent intent = new Intent(activity, LocalWebActivity.class);
		intent.putExtras(bundle);
		activity.startActivity(intent);
	}

}
