/*
 * Timer task that collapses the pull-down header by 10 units per tick and pushes each new height
 * through message 4 of view.handler; it stops as soon as a touch begins.
 */
package com.lansano.app.android.yuntu;

import java.util.TimerTask;

class HeaderScrollTask extends TimerTask {
    final PullDownView view;

    HeaderScrollTask(PullDownView view) {
        this.view = view;
    }

    @Override
    public void run() {
        if (view.isTouching) {
            cancel();
        } else {
            view.headerHeight = view.headerHeight - 10;
            // Starting from 25, the ticks send 15, then 5, then 0 after clamping, and the task
            // cancels itself.
            if (view.headerHeight > 0) {
                view.handler.sendEmptyMessage(4);
            } else {
                view.headerHeight = 0;
                view.handler.sendEmptyMessage(4);
                cancel();
            }
        }
    }
}
