package com.lansano.app.android.yuntu;

/**
 * Holds the activity only and adds no callback behaviour of its own.
 */
class PicListAdapterListener implements com.lansano.app.android.yuntu.pla.AdapterListener
{
	PicListAdapterListener(PicListActivity picListActivity)
	{
		activity = picListActivity;
	}

	final PicListActivity activity;
}
