/*
 * Closes the attribute picker screen by finishing the PicAttrActivity it holds whenever the bound
 * view is clicked.
 */
package com.lansano.app.android.yuntu;

import android.view.View;

class AttrBackClickListener implements View.OnClickListener {
	
	final PicAttrActivity activity;
	AttrBackClickListener(PicAttrActivity activity) {
		this.activity = activity;
	}
	public void onClick(View v) {
		
		activity.finish();
	}
	
}
