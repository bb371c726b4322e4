/*
 * Hooks for over-scrolling past the top or bottom and for touch down, move and up; each one
 * returns a boolean.
 */
package com.lansano.app.android.yuntu;

import android.view.MotionEvent;

public interface ScrollOverCallback {
    /**
     * 向上滚动越界
     */
    boolean onOverScrollStart(int delta);

    /**
     * 向下滚动越界
     */
    boolean onOverScrollEnd(int delta);

    /**
     * 触摸开始
     */
    boolean onTouchDown(MotionEvent ev);

    /**
     * 触摸移动
     */
    boolean onTouchMove(MotionEvent ev, int delta);

    /**
     * 触摸结束
     */
    boolean onTouchUp(MotionEvent ev);
}
