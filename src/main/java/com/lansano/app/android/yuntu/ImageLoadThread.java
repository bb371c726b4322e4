/*
 * Worker thread that loads one drawable for a URL through DrawableLoader's static loader. It
 * caches the result under that URL as a soft reference in the loader's imageCache, then posts it
 * to the caller's handler as message code 0 with the drawable as obj.
 */
package com.lansano.app.android.yuntu;

import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;

import java.lang.ref.SoftReference;

class ImageLoadThread extends Thread {
    final DrawableLoader loader;

    private final String url;

    private final Handler handler;

    ImageLoadThread(DrawableLoader loader, String url, Handler handler) {
        this.loader = loader;
        this.url = url;
        this.handler = handler;
    }

    @Override
    public void run() {
        final Drawable drawable = DrawableLoader.loadDrawable(url);
        loader.imageCache.put(url, new SoftReference<Drawable>(drawable));
        final Message msg = handler.obtainMessage(0, drawable);
        handler.sendMessage(msg);
    }
}
