/*
 * Click listener that opens YunpaiActivity with the extra "ismodal" set to "0", then finishes the
 * LocalWebActivity so Back does not return to it.
 */
package com.lansano.app.android.yuntu;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

class LocalWebYunpaiClick implements View.OnClickListener {

	final LocalWebActivity	activity;

	LocalWebYunpaiClick(LocalWebActivity act) {
		activity = act;
	}

	@Override
	public void onClick(View v) {
		Bundle bundle = new Bundle();
		bundle.putString("ismodal", "0");
		Intent intent = new Intent(activity, YunpaiActivity.class);
		intent.putExtras(bundle);
		activity.startActivity(intent);
		activity.finish();
	}

}
