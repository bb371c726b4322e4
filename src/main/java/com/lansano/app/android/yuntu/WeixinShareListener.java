package com.lansano.app.android.yuntu;

import com.tencent.mm.sdk.openapi.WXMediaMessage;
import com.tencent.mm.sdk.openapi.WXTextObject;
import com.umeng.socialize.bean.CustomPlatform;
import com.umeng.socialize.controller.listener.SocializeListeners.OnCustomPlatformClickListener;
import com.umeng.socialize.media.UMediaObject;

/**
 * Sends the share text to WeChat as a plain text message. The UMeng click arguments are not used.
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
        textObj.text = this.shareText;
        
        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = textObj;
        msg.description = shareText;
        
        com.tencent.mm.sdk.openapi.d req = new com.tencent.mm.sdk.openapi.d();
        req.a = shareClick.activity.appendTimestamp("text");
        req.b = msg;
        req.c_2 = 1;
        shareClick.activity.wxApi.a(req);

	}

}
