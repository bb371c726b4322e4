/*
 * Click handler that asks NavShowActivity to show managed dialog id 0, which Android builds
 * through the activity's onCreateDialog.
 */
package com.lansano.app.android.yuntu;

import android.view.View;

class ShowDialogClickListener implements View.OnClickListener {
    final NavShowActivity activity;

    ShowDialogClickListener(NavShowActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        activity.showDialog(0);
    }
}
