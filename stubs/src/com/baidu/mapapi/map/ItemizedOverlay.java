// Stand-in for the Baidu map SDK's ItemizedOverlay: a list of markers; tap(index) is a finger on
// marker index, which the SDK hands to onTap(index).
package com.baidu.mapapi.map;

import android.graphics.drawable.Drawable;

import com.baidu.platform.comapi.basestruct.GeoPoint;

import java.util.ArrayList;
import java.util.List;

public class ItemizedOverlay extends Overlay {
	private final List<OverlayItem> itemList = new ArrayList<OverlayItem>();

	public ItemizedOverlay(Drawable marker, MapView mapView) {
	}

	public void addItem(List<OverlayItem> items) {
		itemList.addAll(items);
	}

	public void removeAll() {
		itemList.clear();
	}

	public OverlayItem getItem(int index) {
		return itemList.get(index);
	}

	public int size() {
		return itemList.size();
	}

	public boolean tap(int index) {
		return onTap(index);
	}

	protected boolean onTap(int index) {
		return false;
	}

	public boolean onTap(GeoPoint point, MapView mapView) {
		return false;
	}
}
