/*
 * Click listener that opens NewsActivity with "ismodal" "1", "newstype" "7" and "newstypename"
 * "专题" as extras, then finishes MoreActivity so Back skips it.
 */
package com.lansano.app.android.yuntu;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

class MoreNewsClick implements View.OnClickListener {

	final MoreActivity	activity;

	MoreNewsClick(MoreActivity act) {
		activity = act;
	}

	@Override
	public void onClick(View v) {
		Bundle bundle = new Bundle();
		bundle.putString("ismodal", "1");
		bundle.putString("newstype", "7");
		bundle.putString("newstypename", "专题");
		Intent intent = new Intent(activity, NewsActivity.class);
		intent.putExtras(bundle);
		activity.startActivity(intent);
		activity.finish();
	}

}
