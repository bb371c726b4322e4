/*
 * Downloads one image off the main thread with DrawableLoader.loadDrawable and sets it in
 * onPostExecute, which runs on the UI thread; only the first URL passed to execute is used.
 */
package com.lansano.app.android.yuntu;

import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.widget.ImageView;

/**
 * 异步加载一张图片并显示在给定的ImageView中；加载失败时不改变视图。
 */
public class ImageLoadTask extends AsyncTask<String, Void, Drawable> {
	private final ImageView imageView;

	public ImageLoadTask(ImageView imageView) {
		this.imageView = imageView;
	}

	@Override
	protected Drawable doInBackground(String... urls) {
		return DrawableLoader.loadDrawable(urls[0]);
	}

	@Override
	protected void onPostExecute(Drawable drawable) {
		if (drawable != null) {
			imageView.setImageDrawable(drawable);
		}
	}
}
