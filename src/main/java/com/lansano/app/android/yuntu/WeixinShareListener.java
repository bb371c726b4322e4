package com.lansano.app.android.yuntu;

import com.tencent.mm.sdk.openapi.WXMediaMessage;
import com.tencent.mm.sdk.openapi.WXTextObject;
import com.umeng.socialize.bean.CustomPlatform;
import com.umeng.socialize.controller.listener.SocializeListeners.OnCustomPlatformClickListener;
import com.umeng.socialize.media.UMediaObject;

/**
 * Sends the text of the share being made (the panel's String argument) to WeChat as a plain text message.
 */
class WeixinShareListener implements OnCustomPlatformClickListener {
	
	final ShareClickListener	shareClick;
	private final String	shareText;

	WeixinShareListener(ShareClickListener shareClickListener,String _shareText) {
		this.shareClick = shareClickListener;
        this.shareText = _shareText;
	}

	@Override
	public void onClick(CustomPlatform arg0, String arg1, UMediaObject arg2) {
        // The same text serves as both the message body and its description.
        WXTextObject textObj = new WXTextObject();
        textObj.text = arg1;
        
        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = textObj;
        msg.description = arg1;
        
        com.tencent.mm.sdk.openapi.d req = new com.tencent.mm.sdk.openapi.d();
        req.a = shareClick.activity.appendTimestamp("text");
        req.b = msg;
        req.c_2 = 1;
        shareClick.activity.wxApi.a(req);

	}

}
