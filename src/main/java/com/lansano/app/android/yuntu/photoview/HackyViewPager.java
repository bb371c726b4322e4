/*
 * Returning false for a swallowed event means the pager does not take over that step of the
 * gesture, so the touch keeps going to the child view.
 */
package com.lansano.app.android.yuntu.photoview;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/** ViewPager 在多点触摸时可能从 onInterceptTouchEvent 抛出 IllegalArgumentException，这里吞掉它 */
public class HackyViewPager extends ViewPager {

	public HackyViewPager(Context context) {
		super(context);
	}

	public HackyViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		try {
			return super.onInterceptTouchEvent(ev);
		} catch (IllegalArgumentException e) {
			return false;
		}
	}
}
