/*
 * Runnable that calls a server endpoint with the device id, a start count of "1" and a platform
 * parameter, and only logs the response. Failures are printed and ignored, and nothing on screen
 * changes.
 */
package com.lansano.app.android.yuntu;

import android.util.Log;

import java.io.IOException;

import org.apache.http.client.ClientProtocolException;

class UpdateStatsTask implements Runnable {
	final Update update;

	UpdateStatsTask(Update update) {
		this.update = update;
	}

	public void run() {
		String updatePlatformInfoUrl;
		String result;

		// The URL is built in two steps. This first assignment is the path tail; the next line
		// adds the base URL and app context before it and the query string after it.
		updatePlatformInfoUrl=update.pathSeparator+update.getString(R.string.picMobileUrl)
				+update.pathSeparator+update.getString(R.string.categorystr)+update.getString(R.string.picclassurl)
				+update.getString(R.string.piclisturl2);
		updatePlatformInfoUrl = update.getString(R.string.mobilebaseurl)+update.pathSeparator+update.getString(R.string.appcontext)
				+updatePlatformInfoUrl+update.questionMark+update.getString(R.string.deviceidkey)+update.deviceId
				+update.ampersand+update.getString(R.string.startcountkey)+"1"
				+update.ampersand+update.getString(R.string.platformparam);
		try {
			result=update.downloadText(updatePlatformInfoUrl);
			Log.i("starttoweb:", result);
		} catch (ClientProtocolException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (InterruptedException e) {e.printStackTrace();}
	}
}
