/*
 * Handles NavShowActivity messages. On what 2 with a non-null String reply equal to "pingjiaok",
 * it hides the activity's container and shows a short toast; other replies and codes change
 * nothing.
 */
package com.lansano.app.android.yuntu;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

class NavShowHandler extends Handler {

	final NavShowActivity	activity;

	NavShowHandler(NavShowActivity activity) {
		this.activity = activity;
	}

	@Override
	// 当有消息发送出来的时候就执行Handler的这个方法
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 2:
			if (msg.obj != null) {
				String reply = (String) msg.obj;
				// Any exception here, such as obj not being a String, is swallowed and the message
				// is dropped.
				try {
					if (reply.equals("pingjiaok")) {
						// 隐藏评论
						activity.container.setVisibility(View.GONE);
						Toast.makeText(activity.getBaseContext(), "评价已提交！", Toast.LENGTH_SHORT)
								.show();
					}

				} catch (Exception e) {
				}
			}
			break;
		}
		super.handleMessage(msg);
	}

}
