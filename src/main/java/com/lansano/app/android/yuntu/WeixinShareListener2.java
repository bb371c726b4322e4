/*
 * Bridges the Umeng panel's custom WeChat entry to the WeChat SDK, reaching NavShowActivity
 * through the ShareClickListener2 that created it for both the transaction id and the API handle.
 */
package com.lansano.app.android.yuntu;

import com.tencent.mm.sdk.openapi.SendMessageToWX;
import com.tencent.mm.sdk.openapi.WXMediaMessage;
import com.tencent.mm.sdk.openapi.WXTextObject;
import com.umeng.socialize.bean.CustomPlatform;
import com.umeng.socialize.controller.listener.SocializeListeners.OnCustomPlatformClickListener;
import com.umeng.socialize.media.UMediaObject;

/**
 * Sends the text of the share being made (the panel's String argument) to WeChat as a plain-text message when the custom WeChat entry is tapped.
 */
class WeixinShareListener2 implements OnCustomPlatformClickListener {
    final ShareClickListener2 outer;

    private final String shareText;

    WeixinShareListener2(ShareClickListener2 outer, String shareText) {
        this.outer = outer;
        this.shareText = shareText;
    }

    public void onClick(CustomPlatform platform, String text,
                        UMediaObject media) {
        WXTextObject textObj = new WXTextObject();
        textObj.text = text;

        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = textObj;
        // The same text serves as both the text object's body and the message description.
        msg.description = text;

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = outer.activity.appendTimestamp("text");
        req.message = msg;
        // WXSceneTimeline posts to WeChat Moments rather than to a chat.
        req.scene = SendMessageToWX.Req.WXSceneTimeline;
        // The activity's wxApi must already be set up when the entry is tapped.
        outer.activity.wxApi.sendReq(req);
    }
}
