// Stand-in for the WeChat SDK's IWXAPI implementation: WeChat is another program, so a sent request
// is only kept, in lastRequest.
package com.tencent.mm.sdk.openapi;

public class WXApiStandIn implements IWXAPI {
	public static SendMessageToWX.Req lastRequest;

	public boolean registerApp(String appId) {
		return true;
	}

	public boolean sendReq(SendMessageToWX.Req req) {
		lastRequest = req;
		return true;
	}
}
