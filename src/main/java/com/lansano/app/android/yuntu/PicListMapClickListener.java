/*
 * Switches from the picture list to PicMapActivity, passing ismodal as the string 0. It then
 * finishes the list, so the list leaves the back stack.
 */
package com.lansano.app.android.yuntu;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

class PicListMapClickListener implements View.OnClickListener {
    PicListMapClickListener(PicListActivity picListActivity) {
		this.activity = picListActivity;
	}

    /*
     * 显示图片地图
     */
    @Override
    public void onClick(View view) {
    	// 将带入的参数传入下一个intent
    	Bundle bundle = new Bundle();
		bundle.putString("ismodal", "0");
		
    	Intent intent = new Intent(activity, PicMapActivity.class);
    	intent.putExtras(bundle);
        activity.startActivity(intent);
        activity.finish();
    }
    final PicListActivity activity;
}
