/*
 * Reloads page 1 of the picture list, 20 rows for the current typeId and keyword. It parses the
 * JSON rows into NewsItem objects and posts them to PicListActivity's handler as message 1.
 * PicListHandler replaces the shown list with the result and ends the refresh animation. A null
 * list signals failure. Apart from the message code, it builds the same request as
 * PicListFirstPageLoader.
 */
package com.lansano.app.android.yuntu;

import android.os.Message;

import java.io.IOException;
import java.net.URLEncoder;
import java.util.ArrayList;

import org.apache.http.client.ClientProtocolException;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class PicListRefresher implements Runnable
{
	PicListRefresher(PicListActivity picListActivity)
	{
		activity = picListActivity;
	}

	public void run()
	{
		ArrayList<NewsItem> items = new ArrayList<NewsItem>();
		String pyurl = activity.slash + activity.getString(R.string.Version)  +  activity.slash + activity.getString(R.string.Class_picture) + activity.getString(R.string.newslist) + activity.getString(R.string.py);
		GlobalApp app = (GlobalApp) activity.getApplicationContext();
		String deviceid = app.getDeviceid();
		String keyword = "";
		// activity.keyword must not be null. An empty keyword sends an empty search value, and
		// other text is URL-encoded.
		if(activity.keyword.equals(""))
			keyword = "";
		else{
			keyword = URLEncoder.encode(activity.keyword);
		}
		String url = activity.getString(R.string.API_URL_PIC) + activity.slash
				+ activity.getString(R.string.api) + pyurl + activity.questionMark
				+ activity.getString(R.string.param_deviceid) + deviceid + activity.ampersand 
				+ activity.getString(R.string.Args_page) + 1 + activity.ampersand 
				+ activity.getString(R.string.Args_rows) + Integer.toString(20)+activity.ampersand
				+ activity.getString(R.string.Args_type) + activity.typeId + activity.ampersand
				+ activity.getString(R.string.Args_Search) + keyword;
		String result= "";
		String jsonstr="";
		JSONObject obj;		
		try {
			if (false) {
				throw (InterruptedException) null;
			}
			result = activity.fetch(url);
			jsonstr = result;
			// A leading byte-order mark is stripped so JSONObject sees the JSON text from its
			// first character.
			if((result!=null)&&result.startsWith("\uFEFF")){ //去除BOM
				jsonstr = result.substring(1);
			}
			// 获得JSONObject数据
			obj = new JSONObject(jsonstr);
			// 获得JSONArray数据
			JSONArray jn = obj.getJSONArray("rows");
			items.clear();
			for (int i = 0; i < jn.length(); i++) {
				// 获得JSON对象
				JSONObject j = (JSONObject) jn.opt(i);
				// Every key must exist in every row; otherwise the whole refresh is discarded as
				// null.
				NewsItem item = new NewsItem(j.getString("id"), j.getString("cid"), j.getString("title"),j.getString("cover"), j.getString("coverwidth"), j.getString("coverheight"),j.getString("author"), j.getString("uname"), j.getString("uphone"),j.getString("comeurl"), j.getString("hits"), j.getString("star"),j.getString("status"), j.getString("addtime"), j.getString("addaddrs"),j.getString("isuserupload"), j.getString("passtag"), j.getString("attrid"));
				items.add(item);
			}
		} catch (ClientProtocolException e) {
				// IO and protocol errors null the list and print a trace, while JSON errors null
				// it without output.
				items=null;
				e.printStackTrace();
		} catch (IOException e) {
				items=null;
				e.printStackTrace();
		} catch (JSONException e) {
				items = null;
		} catch (InterruptedException e) {
					e.printStackTrace();
		}
		// Code 1 routes the result to the handler's refresh branch, which replaces the list and
		// calls stopRefresh.
		Message m = activity.handler.obtainMessage(1);
		m.obj=items;
		activity.handler.sendMessage(m);
	}

	final PicListActivity activity;
}
