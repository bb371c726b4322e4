// Stand-in for the Baidu map SDK's MapController: moves and zooms its MapView; a finished animation
// delivers its Message and tells the map listener, on the main looper.
package com.baidu.mapapi.map;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.baidu.platform.comapi.basestruct.GeoPoint;

public class MapController {
	private final MapView view;

	MapController(MapView view) {
		this.view = view;
	}

	public void setCenter(GeoPoint point) {
		view.center = point;
		view.invalidate();
	}

	public void setZoom(int zoom) {
		view.zoom = zoom;
		view.invalidate();
	}

	public boolean zoomIn() {
		if (view.zoom >= 19) {
			return false;
		}
		setZoom(view.zoom + 1);
		return true;
	}

	public boolean zoomOut() {
		if (view.zoom <= 3) {
			return false;
		}
		setZoom(view.zoom - 1);
		return true;
	}

	public void enableClick(boolean on) {
	}

	public void animateTo(GeoPoint point) {
		animateTo(point, null);
	}

	public void animateTo(GeoPoint point, final Message done) {
		setCenter(point);
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				if (done != null) {
					done.sendToTarget();
				}
				if (view.listener != null) {
					view.listener.onMapAnimationFinish();
					view.listener.onMapMoveFinish();
				}
			}
		});
	}
}
