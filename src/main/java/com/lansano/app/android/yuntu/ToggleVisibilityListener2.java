package com.lansano.app.android.yuntu;

import android.view.View;

class ToggleVisibilityListener2 implements View.OnClickListener {
    final PicListActivity activity;

    ToggleVisibilityListener2(PicListActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        if (activity.emptyLayout.getVisibility() == View.GONE) {
            activity.emptyLayout.setVisibility(View.VISIBLE);
        } else {
            activity.emptyLayout.setVisibility(View.GONE);
        }
    }
}
