// Stand-in for the Baidu map SDK's BMapManager: the engine; here it always starts.
package com.baidu.mapapi;

import android.content.Context;

public class BMapManager {
	public BMapManager(Context context) {
	}

	/** Key and network are always fine here, so the listener's error callbacks are never called. */
	public boolean init(String key, MKGeneralListener listener) {
		return true;
	}

	public boolean start() {
		return true;
	}
}
