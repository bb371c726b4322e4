/*
 * Builds a GET URL from string resources, the device id, and the activity's newsId and rating. It
 * fetches that URL's text through the activity on the thread running this task, then posts the
 * text to workHandler as a message with what 2, where NavShowHandler reads it.
 */
package com.lansano.app.android.yuntu;

import android.os.Message;

import java.io.IOException;

class NavShowFetchTask implements Runnable {

	final NavShowActivity	activity;

	NavShowFetchTask(NavShowActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		String postPath = activity.slash + activity.getString(R.string.appmQuestion) + activity.slash
				+ activity.getString(R.string.appmedit) + activity.getString(R.string.appmajax) + activity.getString(R.string.appmaskstore);
		GlobalApp appState = (GlobalApp) activity.getApplicationContext();
		// The resulting shape is domain/appname plus postPath, then "?", then device tag and id,
		// "&" newsId tag and value, "&" rating tag and value, with no URL encoding applied.
		String urlPath = activity.getString(R.string.appdomain) + activity.slash
				+ activity.getString(R.string.appname) + postPath + activity.questionMark
				+ activity.getString(R.string.apptagdeviceno) + appState.getDeviceid()
				+ activity.ampersand + activity.getString(R.string.apptagnewsid) + activity.newsId +
				activity.ampersand + activity.getString(R.string.apptagrating) + activity.rating;

		// Starts empty, so an IOException still sends "" instead of leaving the reply unset; a
		// null from fetchText is sent as null.
		String text = "";
		try {
			if (false) {
				throw (InterruptedException) null;
			}
			text = activity.fetchText(urlPath);
			if (text != null) {
				// The leading byte order mark is dropped so the reply can match "pingjiaok"
				// exactly in NavShowHandler.
				if (text.startsWith("\ufeff")) { // utf8 byte order mark
					text = text.substring(1);
				}
			}
		} catch (IOException e) {
			e.printStackTrace();
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		// Sent on every path, so the handler hears back even when the fetch failed.
		Message msg = activity.workHandler.obtainMessage(2);
		msg.obj = text;
		activity.workHandler.sendMessage(msg);
	}

}
