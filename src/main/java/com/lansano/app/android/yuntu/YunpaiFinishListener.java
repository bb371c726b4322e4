/*
 * Click listener that closes the Yunpai screen without uploading anything.
 */
package com.lansano.app.android.yuntu;

import android.view.View;

/**
 * 取消操作
 *
 */
class YunpaiFinishListener implements View.OnClickListener {
	final YunpaiActivity activity;

	YunpaiFinishListener(YunpaiActivity activity) {
		this.activity = activity;
	}

	
	public void onClick(View v) {
		this.activity.finish();
	}
}
