/*
 * On a row tap, stores that row's attrid in the application-wide GlobalApp, sets its home refresh
 * tag to 1 and closes the picker, so code that reads those globals later sees the choice.
 */
package com.lansano.app.android.yuntu;

import android.view.View;
import android.widget.AdapterView;

import java.util.HashMap;

class AttrItemClickListener implements AdapterView.OnItemClickListener {
	final PicAttrActivity activity;
	AttrItemClickListener(PicAttrActivity activity) {
		this.activity = activity;
	}
	public void onItemClick(AdapterView parent,View view,int position,long id) {
		HashMap<String,String> item = (HashMap<String,String>) parent.getItemAtPosition(position);
		GlobalApp global = (GlobalApp)activity.getApplicationContext();
		//全局変量に-->attrid
		global.setGnearhospposition(item.get("attrid").toString());
		global.setHomerefreshtag(1);
		activity.finish();
	}
	
}
