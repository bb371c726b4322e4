/*
 * Switches from the picture list to YunpaiActivity with ismodal set to the string 0. It then
 * finishes the list, so pressing back does not return to it.
 */
package com.lansano.app.android.yuntu;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

class PicListYunpaiClickListener implements View.OnClickListener {
        PicListYunpaiClickListener(PicListActivity picListActivity) {
    	this.activity = picListActivity;
    }

    /*
     * 显示yunpai主界面
     */
    @Override
    public void onClick(View view) {
    	Bundle bundle = new Bundle();
		bundle.putString("ismodal", "0");
 
    	Intent intent = new Intent(activity, YunpaiActivity.class);
    	intent.putExtras(bundle);    	
        activity.startActivity(intent);
        activity.finish();
    }
    final PicListActivity activity;
}
