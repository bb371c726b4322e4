package com.lansano.app.android.yuntu;

import android.os.Handler;

/**
 * The home screen's handler. Nothing posts to it yet, so it adds nothing to Handler.
 */
class HomeMessageHandler extends Handler {
    final HomeActivity activity;

    HomeMessageHandler(HomeActivity activity) {
        this.activity = activity;
    }
}
