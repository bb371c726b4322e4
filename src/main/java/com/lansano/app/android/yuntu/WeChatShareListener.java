/*
 * Runs when the custom WeChat entry that ShareClickListener3 registers on the Umeng panel is
 * tapped. It builds a WeChat text request and sends it through the detail activity's wxApi. That
 * activity is reached through the outer listener, which also supplies the transaction tag.
 */
package com.lansano.app.android.yuntu;

import com.tencent.mm.sdk.openapi.SendMessageToWX;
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
	public void onClick(CustomPlatform platform, String text, UMediaObject media) {
		WXTextObject textObject = new WXTextObject();
		// The same panel text fills both the text object and the message description.
		textObject.text = text;
		WXMediaMessage msg = new WXMediaMessage();
		msg.mediaObject = textObject;
		msg.description = text;
		SendMessageToWX.Req req = new SendMessageToWX.Req();
		// The transaction tag comes from the activity's withTimestamp helper applied to "text".
		req.transaction = outer.activity.withTimestamp("text");
		req.message = msg;
		// WXSceneTimeline targets the timeline scene rather than a single chat.
		req.scene = SendMessageToWX.Req.WXSceneTimeline;
		outer.activity.wxApi.sendReq(req);
	}
}
