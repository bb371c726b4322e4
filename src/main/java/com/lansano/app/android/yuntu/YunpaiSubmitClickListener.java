/*
 * Click listener that hands the upload to the Yunpai screen's submitImage method.
 */
package com.lansano.app.android.yuntu;

import android.view.View;

/**
 * 提交云拍信息
 *
 */
class YunpaiSubmitClickListener implements View.OnClickListener {
	final YunpaiActivity activity;

	YunpaiSubmitClickListener(YunpaiActivity activity) {
		this.activity = activity;
	}

	/**
	 * 执行操作，上传图片
	 * 
	 * @param v  视图
	 */
	public void onClick(View v) {
		this.activity.submitImage();
	}
}
