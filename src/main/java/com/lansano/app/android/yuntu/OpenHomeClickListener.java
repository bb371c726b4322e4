/*
 * Click listener that opens HomeActivity and finishes PicMapActivity, so Back does not return to
 * the map.
 */
package com.lansano.app.android.yuntu;

import android.content.Intent;
import android.view.View;

class OpenHomeClickListener implements View.OnClickListener {
    final PicMapActivity activity;

    OpenHomeClickListener(PicMapActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        Intent homeintent = new Intent(activity, HomeActivity.class);
        activity.startActivity(homeintent);
        activity.finish();
    }
}
