/*
 * Timer task that shrinks the pulled header by 10 per tick down to a fixed 105, then sends message
 * 2 once to start a refresh; a touch cancels it.
 */
package com.lansano.app.android.yuntu;

import java.util.TimerTask;

class RefreshScrollTask extends TimerTask {
    final PullDownView view;

    RefreshScrollTask(PullDownView view) {
        this.view = view;
    }

    @Override
    public void run() {
        if (view.isTouching) {
            cancel();
        } else {
            view.headerHeight = view.headerHeight - 10;
            // Starting from 130, the ticks give 120, then 110, then 100, which clamps to 105, and
            // the refresh begins.
            if (view.headerHeight > 105) {
                view.handler.sendEmptyMessage(4);
            } else {
                view.headerHeight = 105;
                view.handler.sendEmptyMessage(4);
                if (!view.isRefreshing) {
                    view.isRefreshing = true;
                    view.handler.sendEmptyMessage(2);
                }
                cancel();
            }
        }
    }
}
