package com.lansano.app.android.yuntu;

import android.view.View;

class ToggleVisibilityClickListener implements View.OnClickListener {
    final NavShowActivity activity;

    ToggleVisibilityClickListener(NavShowActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        // Only VISIBLE counts as shown. INVISIBLE and GONE both switch the container to VISIBLE.
        if (activity.container.getVisibility() == View.VISIBLE) {
            activity.container.setVisibility(View.GONE);
        } else {
            activity.container.setVisibility(View.VISIBLE);
        }
    }
}
