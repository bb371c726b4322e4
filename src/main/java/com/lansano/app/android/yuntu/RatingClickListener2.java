/*
 * Copies the rating bar's value as text into pictureSummary, for example 3.5 becomes "3.5", and
 * then calls loadRating. PicDetailFetcher also sends that same field as its user-id argument.
 */
package com.lansano.app.android.yuntu;

import android.view.View;

class RatingClickListener2 implements View.OnClickListener
{
	RatingClickListener2(PicDetailActivity picDetailActivity)
	{
		activity = picDetailActivity;
	}

	/**
	 * 评价打分
	 */
	@Override
	public void onClick(View view)
	{
		activity.pictureSummary = String.valueOf(activity.ratingBar.getRating());
		activity.loadRating();
	}

	final PicDetailActivity activity;
}
