package com.lansano.app.android.yuntu;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

class OpenYunpaiClickListener implements View.OnClickListener {
	final PicMapActivity activity;

	OpenYunpaiClickListener(PicMapActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		Bundle bundle = new Bundle();
		bundle.putString("ismodal", "0");
		Intent moreintent = new Intent(activity, YunpaiActivity.class);
		moreintent.putExtras(bundle);
		activity.startActivity(moreintent);
		activity.finish();
	}
}
