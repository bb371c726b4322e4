/*
 * Background task that builds a GET URL from string resources, the device id and the URL-encoded
 * feedback text and contact. It fetches that URL through the activity and posts the reply to the
 * activity's handler as message 0. Content and contact must be set first, as
 * FankuiSubmitClickListener does.
 */
package com.lansano.app.android.yuntu;

import android.os.Message;

import java.io.IOException;
import java.net.URLEncoder;

/**
 * 后台提交反馈信息
 *
 */
class FeedbackSubmitTask implements Runnable {
	final FankuiActivity activity;

	/**
	 * 构造函数
	 * 
	 * @param activity 反馈处理的界面
	 */
	FeedbackSubmitTask(FankuiActivity activity) {
		this.activity = activity;
	}

	/**
	 * 执行反馈信息传递操作
	 */
	public void run() {
		String channel = this.activity.slash
				+ this.activity.getString(R.string.basechannel)
				+ this.activity.slash
				+ this.activity.getString(R.string.feedbackexpr)
				+ this.activity.getString(R.string.submitexpr)
				+ this.activity.getString(R.string.exprextname);

		// Empty fields are sent as empty values; the one-argument URLEncoder.encode uses the
		// platform default encoding.
		String content = this.activity.content.equals("") ? ""
				: URLEncoder.encode(this.activity.content);
		
		String contact = this.activity.contact.equals("") ? ""
				: URLEncoder.encode(this.activity.contact);

		
		String param = this.activity.questionMark
				+this.activity.getString(R.string.id)
				+ ((GlobalApp)activity.getApplicationContext()).getDeviceid() +
				 this.activity.ampersand 
				+this.activity.getString(R.string.feedcontact)
				+ contact +
				 this.activity.ampersand
				 +this.activity.getString(R.string.feedtext)
				+ content;

		String url = this.activity.getString(R.string.baseurl)
				+ this.activity.slash
				+ this.activity.getString(R.string.basefolder) + channel
				+ param;

		// Stays empty when fetch throws, so the handler still gets a message but shows no toast.
		String data = "";
		try {
			data = this.activity.fetch(url);
			// Strips a leading byte order mark so the handler's feedbackok comparison can match.
			if (data != null && data.startsWith("\uFEFF"))
				data = data.substring(1);
		} catch (IOException e) {
			e.printStackTrace();
		} catch (InterruptedException e) {
			e.printStackTrace();
		}

		Message m = this.activity.handler.obtainMessage(0);
		m.obj = data;
		this.activity.handler.sendMessage(m);
	}
}
