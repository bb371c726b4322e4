// Stand-in for the WeChat SDK's IWXAPI: the app's handle on WeChat; sendReq(req) sends a request to it.
package com.tencent.mm.sdk.openapi;

public interface IWXAPI {
	boolean registerApp(String appId);

	boolean sendReq(SendMessageToWX.Req req);
}
