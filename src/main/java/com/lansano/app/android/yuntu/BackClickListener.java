/*
 * Finishes the activity passed in whenever the view this listener is set on is clicked.
 */
package com.lansano.app.android.yuntu;

import android.app.Activity;
import android.view.View;

class BackClickListener implements View.OnClickListener
{
	BackClickListener(Activity activity)
	{
		this.activity = activity;
	}

	/**
	 * 点击回退按钮，关闭图片详情页
	 */
	@Override
	public void onClick(View view)
	{
		activity.finish();
	}
	
	final Activity activity;
}
