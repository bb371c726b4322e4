/*
 * Loads the next page of 20 pictures for the current typeId and keyword and builds a NewsItem from
 * each JSON row. The rows go to PicListActivity's handler as message 2, where PicListHandler
 * appends them. The page number comes from how many items pictureList holds when run starts. A
 * null list signals a network or JSON failure.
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

class PicListPageLoader implements Runnable
{
	PicListPageLoader(PicListActivity picListActivity)
	{
		activity = picListActivity;
	}

	public void run()
	{
		final int newssize = activity.pictureList.size();
		// Full pages advance by one: 0 items gives page 1 and 40 gives 40/20+1 = 3. A partial page
		// adds two: 45 items gives 45/20+2 = 4.
		int newpage = newssize%20>0?(newssize/20)+2:newssize%20==0?(newssize/20)+1:1; //根据已加载的条数计算要请求的页码
			      	
		ArrayList<NewsItem> items = new ArrayList<NewsItem>();
		String keyword = "";
		String pyurl = activity.slash + activity.getString(R.string.Version)  +  activity.slash + activity.getString(R.string.Class_picture) + activity.getString(R.string.newslist) + activity.getString(R.string.py);
		GlobalApp app = (GlobalApp) activity.getApplicationContext();

		String deviceid = app.getDeviceid();
		if(activity.keyword.equals("")){
			keyword = "";
		}else{
			keyword = URLEncoder.encode(activity.keyword);
		}
			// This is the same URL as the page-1 loaders except for the computed page; rows must
			// stay 20 to match the arithmetic above.
			String urlstring = activity.getString(R.string.API_URL_PIC) + activity.slash
							+ activity.getString(R.string.api) + pyurl + activity.questionMark
							+ activity.getString(R.string.param_deviceid) + deviceid + activity.ampersand
							+ activity.getString(R.string.Args_page) + Integer.toString(newpage) + activity.ampersand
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
					result = activity.fetch(urlstring);
					jsonstr = result;
					if((result!=null)&&result.startsWith("\uFEFF")){ //去除BOM
						jsonstr = result.substring(1);
					}
					// 获得JSONObject数据
					obj = new JSONObject(jsonstr);
					// 获得JSONArray数据
					JSONArray jn = obj.getJSONArray("rows");
					for (int i = 0; i < jn.length(); i++) {
						// 获得JSON对象
						JSONObject j = (JSONObject) jn.opt(i);
						// A row that lacks any of these keys throws JSONException, and the whole
						// page becomes null.
						NewsItem item = new NewsItem(j.getString("id"), j.getString("cid"), j.getString("title"),j.getString("cover"), j.getString("coverwidth"), j.getString("coverheight"),j.getString("author"), j.getString("uname"), j.getString("uphone"),j.getString("comeurl"), j.getString("hits"), j.getString("star"),j.getString("status"), j.getString("addtime"), j.getString("addaddrs"),j.getString("isuserupload"), j.getString("passtag"), j.getString("attrid"));
						items.add(item);
					}
			} catch (ClientProtocolException e) {
					// On failure items becomes null, and the handler treats that as nothing to
					// append.
					items = null;
					e.printStackTrace();
			} catch (IOException e) {
					items = null;
					e.printStackTrace();
			} catch (JSONException e) {
					items = null;
			} catch (InterruptedException e) {
						// An interruption keeps the rows already collected, and they are still
						// posted for appending.
						e.printStackTrace();
			}
			Message m = activity.handler.obtainMessage(2);
			m.obj=items;
			activity.handler.sendMessage(m);
	}

	final PicListActivity activity;
}
