/*
 * Handles the map's zoom-in button by zooming PicMapActivity's map view in on each click.
 */
package com.lansano.app.android.yuntu;

import android.view.View;

class ZoomInClickListener implements View.OnClickListener {
    final PicMapActivity activity;

    ZoomInClickListener(PicMapActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        activity.mMapView.getController().zoomIn();
    }
}
