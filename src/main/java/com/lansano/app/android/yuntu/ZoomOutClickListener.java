/*
 * Handles the map's zoom-out button by zooming PicMapActivity's map view out on each click.
 */
package com.lansano.app.android.yuntu;

import android.view.View;

class ZoomOutClickListener implements View.OnClickListener {
    final PicMapActivity activity;

    ZoomOutClickListener(PicMapActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        activity.mMapView.getController().zoomOut();
    }
}
