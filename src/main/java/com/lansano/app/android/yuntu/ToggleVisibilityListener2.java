/*
 * Click listener that switches activity.searchLayout between GONE and VISIBLE; an INVISIBLE layout
 * is treated as shown and becomes GONE.
 */
package com.lansano.app.android.yuntu;

import android.view.View;

class ToggleVisibilityListener2 implements View.OnClickListener {
    final PicListActivity activity;

    ToggleVisibilityListener2(PicListActivity activity) {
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
