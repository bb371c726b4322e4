/*
 * Click listener that opens PicMapActivity with the extra "ismodal" set to "0", then finishes
 * MoreActivity so Back does not return to it.
 */
package com.lansano.app.android.yuntu;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

class MorePicMapClick implements View.OnClickListener {

	final MoreActivity	activity;

	MorePicMapClick(MoreActivity act) {
		activity = act;
	}

	@Override
	public void onClick(View v) {
		Bundle bundle = new Bundle();
		bundle.putString("ismodal", "0");
		Intent intent = new Intent(activity, PicMapActivity.class);
		intent.putExtras(bundle);
		activity.startActivity(intent);
		activity.finish();
	}

}
