/*
 * Dismisses dialog 0 of PicDetailActivity without submitting anything; removeDialog also drops the
 * dialog, so the next showDialog builds it anew.
 */
package com.lansano.app.android.yuntu;

import android.view.View;

class DetailDialogCancelListener implements View.OnClickListener {

	final PicDetailActivity activity;
	
	DetailDialogCancelListener(PicDetailActivity activity){
		this.activity = activity;
	}
	
	public void onClick(View v) {

		activity.removeDialog(0);
	}

}
