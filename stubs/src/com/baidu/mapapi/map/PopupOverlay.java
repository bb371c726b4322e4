// Stand-in for the Baidu map SDK's PopupOverlay: a bubble over the map; click(index) is a finger on
// the shown bubble, which reaches its PopupClickListener.
package com.baidu.mapapi.map;

import android.graphics.Bitmap;

import com.baidu.platform.comapi.basestruct.GeoPoint;

public class PopupOverlay {
	private final PopupClickListener listener;
	private boolean showing;

	public PopupOverlay(MapView mapView, PopupClickListener listener) {
		this.listener = listener;
	}

	public void showPopup(Bitmap bitmap, GeoPoint point, int yOffset) {
		showing = true;
	}

	public void hidePop() {
		showing = false;
	}

	public boolean isShowing() {
		return showing;
	}

	public void click(int index) {
		if (showing) {
			listener.onClickedPopup(index);
		}
	}
}
