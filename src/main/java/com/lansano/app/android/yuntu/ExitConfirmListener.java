package com.lansano.app.android.yuntu;

import android.view.View;

class ExitConfirmListener implements View.OnClickListener {
    final HomeActivity activity;

    ExitConfirmListener(HomeActivity activity) {
        this.activity = activity;
    }

    /**
     * Leaves the app: every screen registered with GlobalApp is finished.
     */
    public void onClick(View v) {
        GlobalApp.getInstance().exit();
    }
}
