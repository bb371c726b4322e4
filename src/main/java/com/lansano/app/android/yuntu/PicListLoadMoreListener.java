/*
 * Forwards the list view's load-more event to PicListActivity.loadNextPage.
 */
package com.lansano.app.android.yuntu;

import com.lansano.app.android.yuntu.pla.OnLoadMoreListener;

/**
 * 加载更多内容
 */
class PicListLoadMoreListener implements OnLoadMoreListener
{
	PicListLoadMoreListener(PicListActivity picListActivity)
	{
		activity = picListActivity;
	}

	@Override
	public void onLoadMore()
	{
		activity.loadNextPage();
	}

	final PicListActivity activity;
}
