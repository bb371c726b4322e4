/*
 * Click handler that opens HomeActivity and finishes the current activity, so pressing Back from
 * home does not return to this screen.
 */
package com.lansano.app.android.yuntu;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

class HomeClickListener implements View.OnClickListener {
    final Activity activity;

    HomeClickListener(Activity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        Intent intent = new Intent(activity, HomeActivity.class);
        activity.startActivity(intent);
        activity.finish();
    }
}
