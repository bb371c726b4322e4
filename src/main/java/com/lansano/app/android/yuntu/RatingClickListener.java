/*
 * Copies the rating bar's float value into activity.rating as text, so 3.5 becomes "3.5", then
 * calls startWorker.
 */
package com.lansano.app.android.yuntu;

import android.view.View;

class RatingClickListener implements View.OnClickListener {
    final NavShowActivity activity;

    RatingClickListener(NavShowActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        activity.rating = String.valueOf(activity.ratingBar.getRating());
        activity.startWorker();
    }
}
