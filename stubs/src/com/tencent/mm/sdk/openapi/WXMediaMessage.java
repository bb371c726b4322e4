// Stand-in for the WeChat SDK's WXMediaMessage: a message with its media object and description.
package com.tencent.mm.sdk.openapi;

public class WXMediaMessage {
	public Object mediaObject;
	public String description;
}
