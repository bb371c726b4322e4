/*
 * Adds a pull-down header and load-more detection to the two-column list. dispatchTouchEvent grows
 * or shrinks the header while the view is at the top. On release it either snaps the header to
 * REFRESH_HEIGHT and calls the refresh listener, or collapses it; stopRefresh resets it after a
 * refresh. onScrollChanged calls the load-more listener once when a downward scroll reaches the
 * bottom, and stopLoadMore arms it again.
 */
package com.lansano.app.android.yuntu.pla;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 带下拉刷新头部的两列列表：在顶部下拉超过 REFRESH_HEIGHT 像素松手即刷新，直到 stopRefresh；
 * 滚到底部加载更多，直到 stopLoadMore。
 */
public class MultiColumnPullToRefreshListView extends MultiColumnListView {
	private static final int REFRESH_HEIGHT = 100;
	private TextView header;
	private int headerHeight;
	/**
	 * Raw Y of the previous event of any action, so the first move of a drag is measured from its
	 * down position.
	 */
	private int lastY;
	private boolean refreshing;
	private boolean loadingMore;
	private OnRefreshListener refreshListener;
	private OnLoadMoreListener loadMoreListener;

	public MultiColumnPullToRefreshListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		header = new TextView(context);
		header.setGravity(Gravity.CENTER);
		addHeaderView(header);
		setHeaderHeight(0);
	}

	public void setOnPullRefreshListener(OnRefreshListener listener) {
		refreshListener = listener;
	}

	public void setOnLastItemVisibleListener(OnLoadMoreListener listener) {
		loadMoreListener = listener;
	}

	public void stopRefresh() {
		// Cleared before the resize so the collapsed header shows the pull label again.
		refreshing = false;
		setHeaderHeight(0);
	}

	public void stopLoadMore() {
		loadingMore = false;
	}

	private void setHeaderHeight(int height) {
		// Negative heights clamp to 0. A height of exactly REFRESH_HEIGHT still shows the pull
		// label, because a release needs strictly more than that to refresh.
		headerHeight = Math.max(height, 0);
		header.setText(refreshing ? "正在刷新..." : headerHeight > REFRESH_HEIGHT ? "松开可以刷新" : "下拉可以刷新");
		header.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, headerHeight));
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		int y = (int) ev.getRawY();
		int delta = y - lastY;
		lastY = y;
		switch (ev.getAction()) {
		case MotionEvent.ACTION_MOVE:
			// 在顶部下拉，或头部已露出时，手指移动改变头部高度
			if (!refreshing && getScrollY() == 0 && (headerHeight > 0 || delta > 0)) {
				// Example: a down at y 300 and moves to 380 and 430 give a header of 80 px, then
				// 130 px. Returning true keeps the scroll view from also scrolling by the same
				// move.
				setHeaderHeight(headerHeight + delta);
				return true;
			}
			break;
		case MotionEvent.ACTION_UP:
			if (!refreshing && headerHeight > 0) {
				// refreshing is set before the resize so the header shows the refreshing label. A
				// 130 px header snaps to 100 px and refreshes; a 60 px header collapses to 0.
				refreshing = headerHeight > REFRESH_HEIGHT;
				setHeaderHeight(refreshing ? REFRESH_HEIGHT : 0);
				if (refreshing && refreshListener != null) {
					refreshListener.onRefresh();
				}
				// 拉动过头部：子项收到取消而非抬起，不会当作点击
				ev.setAction(MotionEvent.ACTION_CANCEL);
			}
			break;
		}
		return super.dispatchTouchEvent(ev);
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		// t > oldt limits this to downward scrolls. Child 0 is the content layout, so the listener
		// fires when the viewport bottom reaches its end. Without a listener, loadingMore stays
		// false.
		if (t > oldt && t + getHeight() >= getChildAt(0).getHeight() && !loadingMore && loadMoreListener != null) {
			loadingMore = true;
			loadMoreListener.onLoadMore();
		}
	}
}
