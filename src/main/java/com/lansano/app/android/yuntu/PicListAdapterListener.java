/*
 * Keeps the PicListActivity given at construction to fill the AdapterListener role; it declares no
 * methods of its own.
 */
package com.lansano.app.android.yuntu;

import com.lansano.app.android.yuntu.pla.AdapterListener;

class PicListAdapterListener implements AdapterListener
{
	PicListAdapterListener(PicListActivity picListActivity)
	{
		activity = picListActivity;
	}

	final PicListActivity activity;
}
