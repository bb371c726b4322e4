/*
 * Called when the list has been scrolled down to its bottom.
 */
package com.lansano.app.android.yuntu.pla;

/** 滑到最后一项时加载更多 */
public interface OnLoadMoreListener {
	void onLoadMore();
}
