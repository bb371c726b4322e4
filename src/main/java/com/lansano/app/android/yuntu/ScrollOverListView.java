/*
 * A ListView that tracks the raw Y of each touch and passes down, up and move events to a
 * ScrollOverCallback before normal list handling. A downward drag while the first item is fully
 * shown goes to onOverScrollStart, and an upward drag while the last counted item is fully shown
 * goes to onOverScrollEnd. Whenever the callback returns true the event is consumed and the list
 * does not scroll.
 */
package com.lansano.app.android.yuntu;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ListView;

public class ScrollOverListView extends ListView{
		private ScrollOverCallback scrollListener = new ScrollOverAdapter(this);
		/**
		 * Raw Y of the previous event, updated on every return path, so deltaY always covers one
		 * event step.
		 */
		private int lastY;
		private int topThreshold;
		/**
		 * Number of trailing adapter items left out when deciding whether the list has reached its
		 * bottom.
		 */
		private int bottomPosition;

		public ScrollOverListView(Context context, AttributeSet attrs, int defStyle) {
			super(context, attrs, defStyle);
			resetState();
		}
		
		public ScrollOverListView(Context context, AttributeSet attrs) {
			super(context, attrs);
			resetState();
		}
		public ScrollOverListView(Context context) {
			super(context);
			resetState();
		}

		private void resetState() {
			topThreshold = 0;
			bottomPosition = 0;
		}
		
		/**
		 * Requires an adapter and a non-negative count; 0 means the real last item.
		 */
		public void setBottomPosition(int pos) {
			if (getAdapter() == null) {
				throw new NullPointerException("You must set adapter before setBottonPosition!");
			}
			if (pos < 0) {
				throw new IllegalArgumentException("Bottom position must > 0");
			}
			bottomPosition = pos;
		}

		public void setScrollListener(ScrollOverCallback listener) {
			scrollListener = listener;
		}

		@Override
		public boolean onTouchEvent(MotionEvent ev) {
			int action = ev.getAction();
			// Raw screen Y is used so that the list's own scrolling does not shift the measured
			// deltaY.
			int y = (int) ev.getRawY();
			switch (action) {
				case MotionEvent.ACTION_DOWN:
					lastY = y;
					if (scrollListener.onTouchDown(ev)) return true;
					break;
					
				case MotionEvent.ACTION_UP:
					if (scrollListener.onTouchUp(ev)) {
						lastY = y;
						return true;
					}
					break;
					
				case MotionEvent.ACTION_MOVE:
					final int childCount = getChildCount();
					if (childCount == 0) return super.onTouchEvent(ev);
					// With 50 items and bottomPosition 2 this is 48; if 8 children are shown from
					// position 40, then 40 + 8 >= 48 and the bottom test can pass.
					int realBottomPosition = getAdapter().getCount() - bottomPosition;
					int deltaY = y - lastY;
					int firstViewTop = getChildAt(0).getTop();
					int paddingTopY = getListPaddingTop();
					int lastViewBottom = getChildAt(childCount - 1).getBottom();
					int paddingBottomY = getHeight() - getPaddingBottom();
					int position = getFirstVisiblePosition();
					
					
					// The callback gets every move first; consuming it skips both over-scroll
					// checks.
					if (scrollListener.onTouchMove(ev, deltaY)) {
						lastY = y;
						return true;
					}
					// pulling down while the list is at its top
					if (position <= topThreshold 
							&& firstViewTop >= paddingTopY
							&& deltaY > 0) {
						if (scrollListener.onOverScrollStart(deltaY)) {
							lastY = y;
							return true;
						}
					// pulling up while the list is at its bottom
					} else if (position + childCount >= realBottomPosition
							&& lastViewBottom <= paddingBottomY
							&& deltaY < 0) {
						if (scrollListener.onOverScrollEnd(deltaY)) {
							lastY = y;
							return true;
						}
					}
					break;
			}
			// Events the callback did not consume still update lastY before normal ListView
			// scrolling.
			lastY = y;
			return super.onTouchEvent(ev);
		}
}
