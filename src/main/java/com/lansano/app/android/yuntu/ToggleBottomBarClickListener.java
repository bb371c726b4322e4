/*
 * Flips the rating layout between VISIBLE and GONE on each click, so the layout takes no space
 * while hidden.
 */
package com.lansano.app.android.yuntu;

import android.view.View;

class ToggleBottomBarClickListener implements View.OnClickListener
{
	ToggleBottomBarClickListener(PicDetailActivity picDetailActivity)
	{
		activity = picDetailActivity;
	}

	/*
	 * 显示评分布局或隐藏评分布局
	 */
	@Override
	public void onClick(View view)
	{
		if (activity.ratingLayout.getVisibility() == View.VISIBLE) {
			activity.ratingLayout.setVisibility(View.GONE);
		} else {
			activity.ratingLayout.setVisibility(View.VISIBLE);
		}
	}

	final PicDetailActivity activity;
}
