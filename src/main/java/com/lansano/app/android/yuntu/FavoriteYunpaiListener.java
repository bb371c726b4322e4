/*
 * Click listener that opens YunpaiActivity with ismodal set to "0" in its extras, then finishes
 * the favorites screen so it leaves the back stack.
 */
package com.lansano.app.android.yuntu;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

/**
 * 返回云拍
 *
 */
class FavoriteYunpaiListener implements View.OnClickListener {
	final FavoriteActivity activity;

	FavoriteYunpaiListener(FavoriteActivity activity) {
		this.activity = activity;
	}

	/**
	 * 执行返回操作
	 * 
	 * @param v  视图
	 */
	public void onClick(View v) {
		Bundle bundle = new Bundle();
		bundle.putString("ismodal", "0");
		Intent intent = new Intent(activity, YunpaiActivity.class);
		intent.putExtras(bundle);
		activity.startActivity(intent);
		activity.finish();
	}
}
