/*
 * Click listener that opens MoreActivity with ismodal set to "0" in its extras, then finishes the
 * favorites screen so it leaves the back stack.
 */
package com.lansano.app.android.yuntu;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

/**
 * 返回更多
 *
 */
class FavoriteMoreListener implements View.OnClickListener {
	final FavoriteActivity activity;

	FavoriteMoreListener(FavoriteActivity activity) {
		this.activity = activity;
	}

	/**
	 * 执行操作，返回更多界面
	 * 
	 * @param v  视图
	 */
	public void onClick(View v) {
		Bundle bundle = new Bundle();
		bundle.putString("ismodal", "0");
		Intent intent = new Intent(activity, MoreActivity.class);
		intent.putExtras(bundle);
		activity.startActivity(intent);
		activity.finish();
	}
}
