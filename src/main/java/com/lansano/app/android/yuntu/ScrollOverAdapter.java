/*
 * ScrollOverCallback in which every callback returns false and does nothing else, for use where no
 * over-scroll or touch handling is wanted.
 */
package com.lansano.app.android.yuntu;

import android.view.MotionEvent;

class ScrollOverAdapter implements ScrollOverCallback {
    final ScrollOverListView view;

    ScrollOverAdapter(ScrollOverListView view) {
        this.view = view;
    }

    @Override
    public boolean onOverScrollStart(int delta) {
        return false;
    }

    @Override
    public boolean onOverScrollEnd(int delta) {
        return false;
    }

    @Override
    public boolean onTouchDown(MotionEvent ev) {
        return false;
    }

    @Override
    public boolean onTouchMove(MotionEvent ev, int delta) {
        return false;
    }

    @Override
    public boolean onTouchUp(MotionEvent ev) {
        return false;
    }
}
