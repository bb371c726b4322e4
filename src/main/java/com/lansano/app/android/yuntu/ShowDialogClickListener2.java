/*
 * Opens the activity's dialog with id 0, which PicDetailTapListener removes when it hides the
 * overlays.
 */
package com.lansano.app.android.yuntu;

import android.view.View;

class ShowDialogClickListener2 implements View.OnClickListener
{
	ShowDialogClickListener2(PicDetailActivity picDetailActivity)
	{
		activity = picDetailActivity;
	}

	@Override
	public void onClick(View view)
	{
		//显示对话框
		activity.showDialog(0);			
	}

	final PicDetailActivity activity;
}
