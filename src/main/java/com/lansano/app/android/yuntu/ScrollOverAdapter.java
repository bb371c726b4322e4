package com.lansano.app.android.yuntu;

import android.view.MotionEvent;

class ScrollOverAdapter implements ScrollOverCallback {
    final ScrollOverListView view;

    ScrollOverAdapter(ScrollOverListView view) {
        this.view = view;
    }

    @Override
    public boolean onOverScrollStart(int paramInt) {
        return false;
    }

    @Override
    public boolean onOverScrollEnd(int paramInt) {
        return false;
    }

    @Override
    public boolean onTouchDown(MotionEvent paramMotionEvent) {
        return false;
    }

    @Override
    public boolean onTouchMove(MotionEvent paramMotionEvent, int paramInt) {
        return false;
    }

    @Override
    public boolean onTouchUp(MotionEvent paramMotionEvent) {
        return false;
    }
}
