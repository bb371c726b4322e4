/*
 * Click listener that closes the favorites screen, returning to the screen below it in the back
 * stack.
 */
package com.lansano.app.android.yuntu;

import android.view.View;

/**
 * 直接返回主界面
 *
 */
class FavoriteFinishListener implements View.OnClickListener {
	final FavoriteActivity activity;

	FavoriteFinishListener(FavoriteActivity activity) {
		this.activity = activity;
	}

	/**
	 * 执行操作
	 * 
	 * @param v  视图
	 */
	public void onClick(View v) {
		this.activity.finish();
	}
}
