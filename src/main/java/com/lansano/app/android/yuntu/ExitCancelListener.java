package com.lansano.app.android.yuntu;

import android.view.View;

class ExitCancelListener implements View.OnClickListener {
    final HomeActivity activity;

    ExitCancelListener(HomeActivity activity) {
        this.activity = activity;
    }

    /**
     * Closes the exit dialog (dialog 0) and stays on the home screen.
     */
    public void onClick(View v) {
        activity.dismissDialog(0);
    }
}
