/*
 * Receives images loaded by DrawableLoader for FavoriteAdapter and puts each one into the list row
 * whose image view is tagged with that image's URL.
 */
package com.lansano.app.android.yuntu;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

/**
 * 收藏图像回调
 *
 */
class FavoriteImageCallback implements ImageLoadCallback {
	final FavoriteAdapter adapter;

	/**
	 * 构造函数
	 * 
	 * @param adapter 收藏适配器
	 */
	FavoriteImageCallback(FavoriteAdapter adapter) {
		this.adapter = adapter;
	}

	/**
	 * 装载图片操作
	 */
	public void onImageLoaded(Drawable imageDrawable, String imageUrl) {
		ImageView imageView = (ImageView) adapter.listView
				.findViewWithTag(imageUrl);

		// Null when the row has scrolled away or been rebound to another URL; the image is then
		// dropped.
		if (imageView != null) {
			imageView.setImageDrawable(imageDrawable);
		}
	}
}
