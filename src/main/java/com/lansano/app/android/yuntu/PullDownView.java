/*
 * Stacks a header of zero height above a ScrollOverListView and acts as that list's
 * ScrollOverCallback. Drags past the top of the list grow the header through setHeaderHeight, and
 * releasing schedules a timer task that either refreshes or collapses it. The owner's completion
 * calls post messages to PullDownHandler. A footer click, or an over-scroll at the bottom when
 * auto fetch is on, starts loading more.
 */
package com.lansano.app.android.yuntu;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Timer;

/**
 * 下拉刷新列表：上面是高度随手指变化的头部，下面是带"更多"尾部的ScrollOverListView。
 * 头部拉过105像素松手即刷新（RefreshScrollTask），否则收回（HeaderScrollTask）。
 */
public class PullDownView extends LinearLayout implements ScrollOverCallback {
	static final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");

	boolean isTouching;
	boolean isRefreshing;
	boolean isLoadingMore;
	private boolean enableAutoFetchMore;
	int headerHeight;
	/**
	 * 0 while the header is at most 105 pixels high and 1 above that; comparing it with the new
	 * state makes the arrow turn only when the threshold is crossed.
	 */
	int pullState;
	Handler handler = new PullDownHandler(this);
	PullDownListener listener = new PullDownCallbackAdapter(this);
	View headerView;
	/**
	 * Height starts at 0, so the header is hidden until the user pulls; setHeaderHeight changes
	 * this same object.
	 */
	LinearLayout.LayoutParams headerLayoutParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 0);
	View arrowView;
	View headerProgress;
	TextView tipsText;
	TextView updateTimeText;
	TextView moreText;
	View moreProgress;
	private ScrollOverListView listView;
	private View.OnClickListener moreClick = new LoadMoreClickListener(this);
	/**
	 * A daemon timer, so pending header tasks do not keep the process alive.
	 */
	private Timer timer = new Timer(true);

	public PullDownView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		LayoutInflater inflater = LayoutInflater.from(context);
		headerView = inflater.inflate(R.layout.pulldown_header, null);
		arrowView = headerView.findViewById(R.id.pulldown_header_arrow);
		headerProgress = headerView.findViewById(R.id.pulldown_header_loading);
		tipsText = (TextView) headerView.findViewById(R.id.pulldown_header_text);
		updateTimeText = (TextView) headerView.findViewById(R.id.pulldown_header_updatetime);
		addView(headerView, headerLayoutParams);

		View footerView = inflater.inflate(R.layout.pulldown_footer, null);
		moreText = (TextView) footerView.findViewById(R.id.pulldown_footer_text);
		moreProgress = footerView.findViewById(R.id.pulldown_footer_loading);
		footerView.setOnClickListener(moreClick);

		listView = new ScrollOverListView(context);
		listView.addFooterView(footerView);
		listView.setScrollListener(this);
		addView(listView, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}

	public void setOnPullDownListener(PullDownListener listener) {
		this.listener = listener;
	}

	public ListView getListView() {
		return listView;
	}

	/** index：底部判断时不计入的末尾项数（如"更多"尾部为1）。 */
	public void setAutoFetchMore(boolean enable, int index) {
		enableAutoFetchMore = enable;
		listView.setBottomPosition(index);
	}

	/** 首次加载完成 */
	public void notifyDidLoad() {
		handler.sendEmptyMessage(1);
	}

	/** 刷新完成 */
	public void notifyDidRefresh() {
		handler.sendEmptyMessage(3);
	}

	/** 加载更多完成 */
	public void notifyDidMore() {
		handler.sendEmptyMessage(5);
	}

	void setHeaderHeight(int height) {
		headerHeight = height;
		headerLayoutParams.height = height;
		updateHeaderView();
	}

	/** 应用头部高度，并按是否拉过105像素转动箭头、更换提示 */
	void updateHeaderView() {
		headerView.setLayoutParams(headerLayoutParams);
		int state = headerHeight > 105 ? 1 : 0;
		if (!isRefreshing && state != pullState) {
			// Rotates from 180*old to 180*new degrees around the arrow's centre. Pulling past 105
			// pixels turns it from 0 to 180, and going back turns it from 180 to 0; setFillAfter
			// keeps the final angle.
			RotateAnimation turn = new RotateAnimation(180 * pullState, 180 * state,
					Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
			turn.setDuration(200);
			turn.setFillAfter(true);
			arrowView.startAnimation(turn);
			pullState = state;
		}
		tipsText.setText(isRefreshing ? "正在刷新..." : pullState == 1 ? "松开可以刷新" : "下拉可以刷新");
	}

	@Override
	public boolean onOverScrollStart(int delta) {
		setHeaderHeight(headerHeight + delta);
		return true;
	}

	@Override
	public boolean onOverScrollEnd(int delta) {
		if (enableAutoFetchMore) {
			// Reuses the footer click path with a null view, so auto fetch behaves the same as
			// tapping the footer.
			moreClick.onClick(null);
		}
		return false;
	}

	@Override
	public boolean onTouchDown(MotionEvent ev) {
		isTouching = true;
		return false;
	}

	@Override
	public boolean onTouchMove(MotionEvent ev, int delta) {
		if (headerHeight > 0) {
			// Acts only while the header is showing. A height of 30 with a delta of -50 gives 0,
			// never a negative height, and returning true consumes the move.
			setHeaderHeight(Math.max(headerHeight + delta, 0));
			return true;
		}
		return false;
	}

	@Override
	public boolean onTouchUp(MotionEvent ev) {
		isTouching = false;
		// While refreshing, a task is scheduled only if the header is above 105 pixels, so a
		// height of 80 schedules nothing. Otherwise any visible header is handled:
		// RefreshScrollTask above 105, HeaderScrollTask below, each repeating every 10 ms.
		if (headerHeight > (isRefreshing ? 105 : 0)) {
			timer.schedule(headerHeight > 105 ? new RefreshScrollTask(this) : new HeaderScrollTask(this), 0, 10);
			// 头部被拉动过：列表收到取消而非抬起，不会当作点击
			ev.setAction(MotionEvent.ACTION_CANCEL);
		}
		return false;
	}
}
