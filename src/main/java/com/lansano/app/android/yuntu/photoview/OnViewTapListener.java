/*
 * Callback that PhotoView calls on each single tap, when one is set.
 */
package com.lansano.app.android.yuntu.photoview;

import android.view.View;

/** 单击图片，x、y 为在视图内的坐标 */
public interface OnViewTapListener {
	void onViewTap(View view, float x, float y);
}
