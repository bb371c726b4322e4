package com.lansano.app.android.yuntu;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

/**
 * Callback负责图片加载完成后，更新UI界面显示 回调函数Callback的实现类，用于图片加载完成后更新UI
 */
class GridImageCallback implements ImageLoadCallback {

	/**
	 * callback implementation to handle the result of an asynchronous image
	 * load. In this implementation, we locate the ImageView to be updated by
	 * looking for that with an equivilent tag.
	 */

	final GridListAdapter	adapter;

	GridImageCallback(GridListAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onImageLoaded(Drawable image, String imageUrl) {
		// find an item with the same tag as the one which just finished
		// downloading and set the image.
		ImageView photoView = (ImageView) adapter.gridView.findViewWithTag(imageUrl);

		// Null when the cell is gone or now tagged with another URL. The image is then dropped.
		if (photoView != null) {
			photoView.setImageDrawable(image);
		}
	}

}
