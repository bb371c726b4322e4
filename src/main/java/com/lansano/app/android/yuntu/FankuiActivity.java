/*
 * Feedback screen. Its submit and cancel buttons are handled by FankuiSubmitClickListener and
 * FankuiFinishListener. submit() runs FeedbackSubmitTask on a new thread that reports to handler,
 * and fetch() is a blocking HTTP GET for that background work. The screen registers with GlobalApp
 * so a global exit finishes it, and it reports pause and resume to the Umeng analytics agent.
 */
package com.lansano.app.android.yuntu;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;

import com.umeng.analytics.MobclickAgent;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 意见反馈：反馈内容和联系方式提交到服务器
 */
public class FankuiActivity extends Activity {

	String slash = "/";
	String questionMark = "?";
	String ampersand = "&";
	String content;
	String contact;
	Handler handler = new FeedbackHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fankui);

		GlobalApp.getInstance().addActivity(this); //用来控制activity的退出

		findViewById(R.id.fankuisubmit).setOnClickListener(new FankuiSubmitClickListener(this));
		findViewById(R.id.fankuicancel).setOnClickListener(new FankuiFinishListener(this));
	}

	/**
	 * 在后台线程提交反馈，结果交给 handler
	 */
	void submit() {
		new Thread(new FeedbackSubmitTask(this)).start();
	}

	/**
	 * Same as the other screens: whole body in memory, UTF-8, 20000 ms timeouts; callers keep it
	 * off the main thread.
	 */
	public String fetch(String url) throws IOException, InterruptedException {
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		try {
			conn.setConnectTimeout(20000);
			conn.setReadTimeout(20000);
			InputStream in = conn.getInputStream();
			ByteArrayOutputStream outStream = new ByteArrayOutputStream();
			byte buf[] = new byte[512];
			int count;
			while ((count = in.read(buf)) != -1)
				outStream.write(buf, 0, count);
			in.close();
			// Decoding once, after the loop, keeps intact a multi-byte UTF-8 character that is
			// split across two 512-byte reads.
			return new String(outStream.toByteArray(), "UTF-8");
		} finally {
			// Runs even when connecting or reading throws, so the connection is also released
			// after a timeout.
			conn.disconnect();
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}
}
