/*
 * Shows or hides the detail screen's top toolbar and bottom bar together and swaps the toggle icon
 * to match.
 */
package com.lansano.app.android.yuntu;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

class ToggleControlsClickListener implements View.OnClickListener
{
	ToggleControlsClickListener(PicDetailActivity picDetailActivity)
	{
		activity = picDetailActivity;
	}

	/**
	 * 显示或隐藏上下工具栏
	 */
	@Override
	public void onClick(View v)
	{
		// Views are looked up on every click, so these ids must exist in the activity's current
		// layout for the calls below to work.
		RelativeLayout toolbarLayout = (RelativeLayout) activity.findViewById(R.id.toolbarLayout);
		RelativeLayout bottomLayout = (RelativeLayout) activity.findViewById(R.id.RelativeLayout02);
		final ImageView toggleControls = (ImageView) activity.findViewById(R.id.imageviewShowControls);

		// The toolbar's visibility is the only state. Hiding here uses GONE and frees the bars'
		// space, while PicDetailTapListener hides with INVISIBLE; a non-VISIBLE toolbar from
		// either listener is shown again by the else branch.
		if (toolbarLayout.getVisibility() == View.VISIBLE) {
			toolbarLayout.setVisibility(View.GONE);
			bottomLayout.setVisibility(View.GONE);
			toggleControls.setImageResource(R.drawable.ic_show);
		} else {
			toolbarLayout.setVisibility(View.VISIBLE);
			bottomLayout.setVisibility(View.VISIBLE);
			toggleControls.setImageResource(R.drawable.ic_hide);
		}
	}

	final PicDetailActivity activity;
}
