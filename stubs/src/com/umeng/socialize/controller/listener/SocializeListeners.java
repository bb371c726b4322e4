// Stand-in for the Umeng share SDK's SocializeListeners: the click listener of a custom platform.
package com.umeng.socialize.controller.listener;

import com.umeng.socialize.bean.CustomPlatform;
import com.umeng.socialize.media.UMediaObject;

public class SocializeListeners {
	public interface OnCustomPlatformClickListener {
		void onClick(CustomPlatform platform, String text, UMediaObject media);
	}
}
