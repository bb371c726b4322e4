/*
 * Custom-platform listener that wraps the text given by the share panel into a WeChat text message
 * and sends it to the timeline scene through MoreActivity's wxApi.
 */
package com.lansano.app.android.yuntu;

import com.tencent.mm.sdk.openapi.SendMessageToWX;
import com.tencent.mm.sdk.openapi.WXMediaMessage;
import com.tencent.mm.sdk.openapi.WXTextObject;
import com.umeng.socialize.bean.CustomPlatform;
import com.umeng.socialize.controller.listener.SocializeListeners.OnCustomPlatformClickListener;
import com.umeng.socialize.media.UMediaObject;

/**
 * Sends the text of the share being made (the panel's String argument) to WeChat as a plain text message.
 */
class WeixinShareListener implements OnCustomPlatformClickListener {
	
	/**
	 * Used only to reach the activity for appendTimestamp and wxApi.
	 */
	final ShareClickListener	shareClick;
	private final String	shareText;

	WeixinShareListener(ShareClickListener shareClickListener,String shareText) {
		this.shareClick = shareClickListener;
        this.shareText = shareText;
	}

	@Override
	public void onClick(CustomPlatform platform, String text, UMediaObject media) {
        WXTextObject textObj = new WXTextObject();
        textObj.text = text;
        
        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = textObj;
        // The description repeats the text, so the message carries it in both fields.
        msg.description = text;
        
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The transaction id comes from the activity's appendTimestamp applied to "text".
        req.transaction = shareClick.activity.appendTimestamp("text");
        req.message = msg;
        req.scene = SendMessageToWX.Req.WXSceneTimeline;
        shareClick.activity.wxApi.sendReq(req);

	}

}
