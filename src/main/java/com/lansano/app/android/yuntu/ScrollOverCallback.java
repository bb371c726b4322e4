package com.lansano.app.android.yuntu;

import android.view.MotionEvent;

public interface ScrollOverCallback {
    /**
     * 向上滚动越界
     */
    boolean onOverScrollStart(int paramInt);

    /**
     * 向下滚动越界
     */
    boolean onOverScrollEnd(int paramInt);

    /**
     * 触摸开始
     */
    boolean onTouchDown(MotionEvent paramMotionEvent);

    /**
     * 触摸移动
     */
    boolean onTouchMove(MotionEvent paramMotionEvent, int currentY);

    /**
     * 触摸结束
     */
    boolean onTouchUp(MotionEvent paramMotionEvent);
}
