/*
 * Click listener that closes the feedback screen it was given and does nothing else.
 */
package com.lansano.app.android.yuntu;

import android.view.View;

/**
 * 取消反馈信息的处理
 *
 */
class FankuiFinishListener implements View.OnClickListener {
	final FankuiActivity activity;

	FankuiFinishListener(FankuiActivity activity) {
		this.activity = activity;
	}

	/**
	 * 点击事件的处理
	 * 
	 * @param v 视图类
	 */
	public void onClick(View v) {
		this.activity.finish();
	}
}
