/*
 * Click listener that opens FavoriteActivity with the extra "infotag" set to "0"; MoreActivity is
 * not finished, so Back returns to it.
 */
package com.lansano.app.android.yuntu;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

class MoreFavoriteZeroClick implements View.OnClickListener {

	final MoreActivity	activity;

	MoreFavoriteZeroClick(MoreActivity act) {
		activity = act;
	}

	@Override
	public void onClick(View v) {
		Bundle bundle = new Bundle();

		bundle.putString("infotag", "0");

		Intent intent = new Intent(activity, FavoriteActivity.class);
		intent.putExtras(bundle);
		activity.startActivity(intent);
	}

}
