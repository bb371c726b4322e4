/*
 * Handler on the feedback screen that receives FeedbackSubmitTask's reply as message 0 and shows a
 * thank-you toast when the reply is feedbackok, in any letter case.
 */
package com.lansano.app.android.yuntu;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

/**
 * 处理反馈提交操作的结果
 *
 */
class FeedbackHandler extends Handler {
	final FankuiActivity activity;

	FeedbackHandler(FankuiActivity activity) {
		this.activity = activity;
	}

	/**
	 * 处理
	 * 
	 * @param msg  消息
	 */
	public void handleMessage(Message msg) {
		String result = "";
		switch (msg.what) {
		case 0:
			if (msg.obj != null) {
				try {
					result = (String) msg.obj;

					// Any other reply shows nothing, including the empty string sent after a
					// failed request.
					if (result != null
							&& result.equalsIgnoreCase("feedbackok")) {
						Toast.makeText(this.activity,
								"反馈已提交，感谢您的支持！", Toast.LENGTH_SHORT)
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
