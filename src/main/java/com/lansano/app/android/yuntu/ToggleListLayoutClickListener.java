/*
 * Toggles the activity's searchLayout: GONE becomes VISIBLE, and any other state, VISIBLE or
 * INVISIBLE, becomes GONE, so each click shows or hides the search panel.
 */
package com.lansano.app.android.yuntu;

import android.view.View;

class ToggleListLayoutClickListener implements View.OnClickListener {
    final NewsActivity activity;

    ToggleListLayoutClickListener(NewsActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        if (activity.searchLayout.getVisibility() == View.GONE) {
            activity.searchLayout.setVisibility(View.VISIBLE);
        } else {
            activity.searchLayout.setVisibility(View.GONE);
        }
    }
}
