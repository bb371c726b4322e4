/*
 * Requests one picture's detail from the picture API off the user-interface thread. It posts the
 * raw JSON text, not parsed, to PicDetailActivity's handler as message 2. The URL is joined from
 * string resources and the activity's slash, questionMark and ampersand fields. It carries the
 * GlobalApp device id, the activity's picId and its pictureSummary value as the user-id argument.
 */
package com.lansano.app.android.yuntu;

import android.os.Message;

import java.io.IOException;

class PicDetailFetcher implements Runnable {
    final PicDetailActivity activity;

    PicDetailFetcher(PicDetailActivity picDetailActivity) {
        activity = picDetailActivity;
    }

	/**
	 * 在后台请求接口，防止阻塞主线程(用户界面)，结果交给界面线程处理
	 */
	@Override
	public void run() {
			String pyurl = activity.slash + activity.getString(R.string.Version) + activity.slash + activity.getString(R.string.Class_picdetail) + activity.getString(R.string.newslist) + activity.getString(R.string.py);
			GlobalApp app = (GlobalApp) activity.getApplicationContext();
			String deviceid = app.getDeviceid();
			String urlstring = activity.getString(R.string.API_URL_PIC) + activity.slash
							+ activity.getString(R.string.api) + pyurl + activity.questionMark
							+ activity.getString(R.string.param_deviceid) + deviceid + activity.ampersand
							+ activity.getString(R.string.Args_picid) + activity.picId + activity.ampersand
							+ activity.getString(R.string.Args_userid) + activity.pictureSummary;
			// The text stays empty when fetch throws, so the handler still receives message 2,
			// with an empty string.
			String result= "";
			String jsonstr="";
			try {
					if (false) {
						throw (InterruptedException) null;
					}
					result = activity.fetch(urlstring);
					jsonstr = result;
					// A leading byte-order mark is cut so the text starts at its first JSON
					// character; a null from fetch is posted as null.
					if((result!=null)&&result.startsWith("\uFEFF")){ //去除BOM
						jsonstr = result.substring(1);
					}
			}
			catch (IOException e) {
					e.printStackTrace();
			} catch (InterruptedException e) {
						e.printStackTrace();
			}
			Message m = activity.handler.obtainMessage(2);
			m.obj=jsonstr;
			activity.handler.sendMessage(m);
	}
}
