/*
 * Keeps downloaded drawables keyed by URL: the instance method answers from the cache at once or
 * starts an ImageLoadThread that reports through ImageLoadHandler. The static method does the
 * blocking download, and ImageLoadTask uses it too.
 */
package com.lansano.app.android.yuntu;

import android.graphics.drawable.Drawable;

import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.SoftReference;
import java.net.URL;
import java.util.HashMap;

/**
 * 图片加载器：按url软引用缓存，未缓存的在后台线程下载后通过回调交给界面。
 */
public class DrawableLoader {

	HashMap<String, SoftReference<Drawable>> imageCache = new HashMap<String, SoftReference<Drawable>>();

	/**
	 * 返回已缓存的图片；否则返回null，并在后台加载，完成后调用callback
	 */
	public Drawable loadDrawable(String imageUrl, ImageLoadCallback callback) {
		if (imageCache.containsKey(imageUrl)) {
			// The garbage collector can clear a SoftReference, so a key that is present but holds
			// a null drawable counts as a miss and the image is loaded again.
			Drawable drawable = imageCache.get(imageUrl).get();
			if (drawable != null) {
				return drawable;
			}
		}
		new ImageLoadThread(this, imageUrl, new ImageLoadHandler(this, callback, imageUrl)).start();
		return null;
	}

	/**
	 * 下载图片，失败时返回null
	 */
	public static Drawable loadDrawable(String url) {
		try {
			InputStream is = new URL(url).openStream();
			Drawable drawable = Drawable.createFromStream(is, "src");
			is.close();
			return drawable;
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		}
	}
}
