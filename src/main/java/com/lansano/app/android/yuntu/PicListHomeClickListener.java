/*
 * Opens HomeActivity and finishes the picture list, so pressing back from home does not return to
 * this list.
 */
package com.lansano.app.android.yuntu;

import android.content.Intent;
import android.view.View;

class PicListHomeClickListener implements View.OnClickListener {
        PicListHomeClickListener(PicListActivity picListActivity) {
    	this.activity = picListActivity;
    }

    /*
     * 显示home主界面
     */
    @Override
    public void onClick(View view) {
    	Intent intent = new Intent(activity, HomeActivity.class);
        activity.startActivity(intent);
        activity.finish();
    }
    final PicListActivity activity;
}
