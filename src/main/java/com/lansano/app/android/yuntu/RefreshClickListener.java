/*
 * Handles the map's refresh button: each click asks PicMapActivity to run loadData again.
 */
package com.lansano.app.android.yuntu;

import android.view.View;

class RefreshClickListener implements View.OnClickListener {
    final PicMapActivity activity;

    RefreshClickListener(PicMapActivity activity) {
        this.activity = activity;
    }

    /**
     * Reloads the markers around the current centre.
     */
    public void onClick(View v) {
        activity.loadData();
    }
}
