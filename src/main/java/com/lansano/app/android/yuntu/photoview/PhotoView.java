/*
 * An ImageView that sends every touch event to a GestureDetector and reports single taps to an
 * optional listener; taps are still consumed when no listener is set.
 */
package com.lansano.app.android.yuntu.photoview;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.ImageView;

/** 显示一张图片，把单击报告给 OnViewTapListener */
public class PhotoView extends ImageView {
	private OnViewTapListener tapListener;
	private GestureDetector detector;

	public PhotoView(Context context) {
		super(context);
		detector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
			public boolean onDown(MotionEvent e) {
				// Returning true on down is required; otherwise the view stops getting the rest of
				// the gesture and no tap is reported.
				return true;
			}

			public boolean onSingleTapUp(MotionEvent e) {
				if (tapListener != null) {
					tapListener.onViewTap(PhotoView.this, e.getX(), e.getY());
				}
				return true;
			}
		});
	}

	public void setOnViewTapListener(OnViewTapListener listener) {
		tapListener = listener;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		return detector.onTouchEvent(ev);
	}
}
