/*
 * Click listener that starts the activity's image-picking intent for a result, so the picked image
 * comes back tagged with galleryRequestCode.
 */
package com.lansano.app.android.yuntu;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.view.View;

/**
 * 选择已有图片
 *
 */
class PickImageClickListener implements View.OnClickListener {
	final YunpaiActivity activity;

	PickImageClickListener(YunpaiActivity activity) {
		this.activity = activity;
	}

	/**
	 * 打开图片选择界面
	 * 
	 * @param v  视图
	 */
	public void onClick(View v) {
		try {
			Intent i = this.activity.createPickImageIntent();
			// If no app can handle the intent, the exception is swallowed and nothing happens.
			this.activity.startActivityForResult(i,
					YunpaiActivity.galleryRequestCode);
		} catch (ActivityNotFoundException e) {

		}
	}
}
