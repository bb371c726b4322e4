/*
 * Called when a pull is released past the refresh threshold.
 */
package com.lansano.app.android.yuntu.pla;

/** 下拉松手刷新 */
public interface OnRefreshListener {
	void onRefresh();
}
