/*
 * Click listener that opens NewsActivity with the extra "ismodal" set to "0", then finishes the
 * LocalWebActivity so Back does not return to it.
 */
package com.lansano.app.android.yuntu;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

class LocalWebNewsClick implements View.OnClickListener {

	final LocalWebActivity	activity;

	LocalWebNewsClick(LocalWebActivity act) {
		activity = act;
	}

	@Override
	public void onClick(View v) {
		Bundle bundle = new Bundle();
		bundle.putString("ismodal", "0");
		Intent intent = new Intent(activity, NewsActivity.class);
		intent.putExtras(bundle);
		activity.startActivity(intent);
		activity.finish();
	}

}
