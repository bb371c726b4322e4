/*
 * Shows or hides whichever container view it was given on each click: VISIBLE becomes GONE, while
 * GONE or INVISIBLE becomes VISIBLE.
 */
package com.lansano.app.android.yuntu;

import android.app.Activity;
import android.view.View;

class ToggleVisibilityClickListener implements View.OnClickListener {
    final Activity activity;
    final View container;

    ToggleVisibilityClickListener(Activity activity, View container) {
        this.activity = activity;
        this.container = container;
    }

    public void onClick(View v) {
        if (container.getVisibility() == View.VISIBLE) {
            container.setVisibility(View.GONE);
        } else {
            container.setVisibility(View.VISIBLE);
        }
    }
}
