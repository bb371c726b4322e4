/*
 * Click listener that copies the feedback text and contact fields into the activity, then asks it
 * to submit them.
 */
package com.lansano.app.android.yuntu;

import android.view.View;
import android.widget.EditText;

/**
 * 提交反馈信息
 *
 */
class FankuiSubmitClickListener implements View.OnClickListener {
	final FankuiActivity activity;

	FankuiSubmitClickListener(FankuiActivity activity) {
		this.activity = activity;
	}

	/**
	 * 提交反馈信息的点击操作
	 * 
	 * @param v  视图类
	 */
	public void onClick(View v) {
		// Both fields are read before submit, so the activity's content and contact hold the
		// current text when they are sent.
		EditText et = (EditText) this.activity.findViewById(R.id.fanKuiContent);
		this.activity.content = et.getText().toString();
		et = (EditText) this.activity.findViewById(R.id.lianxiway);
		this.activity.contact = et.getText().toString();

		this.activity.submit();
	}
}
