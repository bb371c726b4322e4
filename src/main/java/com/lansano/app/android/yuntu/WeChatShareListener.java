package com.lansano.app.android.yuntu;

import com.tencent.mm.sdk.openapi.WXMediaMessage;
import com.tencent.mm.sdk.openapi.WXTextObject;
import com.umeng.socialize.bean.CustomPlatform;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.media.UMediaObject;

/**
 * Sends the text of the share being made (the panel's String argument) to WeChat as a plain text message.
 */
class WeChatShareListener implements SocializeListeners.OnCustomPlatformClickListener {
	final ShareClickListener3 outer;
	WeChatShareListener(ShareClickListener3 outer, String shareText) {
		this.outer = outer;
		this.shareText=shareText;
	}
	
	private final String shareText;
	/**
	 * 通过微信分享本条图片链接
	 */
	@Override
	public void onClick(CustomPlatform arg0, String arg1, UMediaObject arg2) {
		WXTextObject textObject = new WXTextObject();
		// The same text fills both the text object and the description.
		textObject.text = arg1;
		WXMediaMessage msg = new WXMediaMessage();
		msg.mediaObject = textObject;
		msg.description = arg1;
		// The request is filled from the activity's withTimestamp("text") and the message, then
		// passed to wxApi.
		com.tencent.mm.sdk.openapi.d req = new com.tencent.mm.sdk.openapi.d();
		req.a = outer.activity.withTimestamp("text");
		req.b = msg;
		req.c_2 = 1;
		outer.activity.wxApi.a(req);
	}
}
