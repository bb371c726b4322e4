/*
 * Delivers the Drawable carried in each message's obj to the callback, together with the image key
 * fixed at construction; the message's what is ignored.
 */
package com.lansano.app.android.yuntu;

import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;

class ImageLoadHandler extends Handler {

	private final ImageLoadCallback	callback;
	private final String			imageKey;

	final DrawableLoader			imageLoader;

	ImageLoadHandler(DrawableLoader imageLoader, ImageLoadCallback callback, String imageKey) {
		this.imageLoader = imageLoader;
		this.callback = callback;
		this.imageKey = imageKey;
	}

	@Override
	public void handleMessage(Message message) {
		callback.onImageLoaded((Drawable) message.obj, imageKey);
	}

}
