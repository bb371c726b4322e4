/*
 * Callback that receives a loaded drawable together with the URL it came from.
 */
package com.lansano.app.android.yuntu;

import android.graphics.drawable.Drawable;

public interface ImageLoadCallback {
	void onImageLoaded(Drawable picdrawable,String url);
}
