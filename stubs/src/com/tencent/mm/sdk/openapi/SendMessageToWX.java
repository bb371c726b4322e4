// Stand-in for the WeChat SDK's SendMessageToWX: Req is the send-message request (transaction, message,
// scene).
package com.tencent.mm.sdk.openapi;

public class SendMessageToWX {
	public static class Req {
		public static final int WXSceneTimeline = 1;

		public String transaction;
		public WXMediaMessage message;
		public int scene;
	}
}
