/*
 * Click listener that calls activity.tonowloc() on each click.
 */
package com.lansano.app.android.yuntu;

import android.view.View;

class LocateClickListener implements View.OnClickListener {
    final PicMapActivity activity;

    LocateClickListener(PicMapActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        activity.tonowloc();
    }
}
