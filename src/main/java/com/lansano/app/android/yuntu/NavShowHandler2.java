/*
 * Handler for NavShowActivity that acts on no message code, since its switch holds only a default
 * break; each message is passed on to the base Handler.
 */
package com.lansano.app.android.yuntu;

import android.os.Handler;
import android.os.Message;

class NavShowHandler2 extends Handler {
    final NavShowActivity activity;

    NavShowHandler2(NavShowActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (!Thread.currentThread().isInterrupted()) {
            switch (msg.what) {
                default:
                    break;
            }
        }
        super.handleMessage(msg);
    }
}
