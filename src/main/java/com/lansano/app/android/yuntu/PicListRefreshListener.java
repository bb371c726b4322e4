/*
 * Hands the list view's pull-to-refresh event to PicListActivity.loadPreviousPage.
 */
package com.lansano.app.android.yuntu;

import com.lansano.app.android.yuntu.pla.OnRefreshListener;

/**
 * 刷新当前页面
 */
class PicListRefreshListener implements OnRefreshListener
{
	PicListRefreshListener(PicListActivity picListActivity)
	{
		activity = picListActivity;
	}

	@Override
	public void onRefresh()
	{
		activity.loadPreviousPage();
	}

	final PicListActivity activity;
}
