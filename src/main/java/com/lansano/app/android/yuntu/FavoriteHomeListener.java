/*
 * Click listener that opens HomeActivity and then finishes the favorites screen, so pressing back
 * from home does not return here.
 */
package com.lansano.app.android.yuntu;

import android.content.Intent;
import android.view.View;

/**
 * 返回首页
 *
 */
class FavoriteHomeListener implements View.OnClickListener {
	final FavoriteActivity activity;

	FavoriteHomeListener(FavoriteActivity activity) {
		this.activity = activity;
	}

	/**
	 * 执行返回操作
	 * 
	 * @param v  视图
	 */
	public void onClick(View v) {
		Intent intent = new Intent(activity, HomeActivity.class);
		activity.startActivity(intent);
		activity.finish();
	}
}
