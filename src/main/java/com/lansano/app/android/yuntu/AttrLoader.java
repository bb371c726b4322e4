/*
 * Fetches the attribute list off the UI thread and hands it to the activity's handler as message
 * 0. The request URL is built from string resources plus the device id kept in GlobalApp. Each
 * element of the reply's rows array becomes a map with the keys attrid and name, and a fixed entry
 * with attrid "0" is placed ahead of them. On an IO or JSON failure the whole list is replaced by
 * null, which AttrHandler treats as an empty list.
 */
package com.lansano.app.android.yuntu;

import android.os.Message;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

import org.apache.http.client.ClientProtocolException;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class AttrLoader implements Runnable {
	final PicAttrActivity activity;
	AttrLoader(PicAttrActivity activity) {
		this.activity = activity;
	}

	public void run() {
		// 声明存放数据列表
		ArrayList alist = new ArrayList();
		//　サードアドレス組む
		StringBuilder thrUrl = new StringBuilder();
		//STR条件設定
		thrUrl.append(activity.slash);
		thrUrl.append(activity.getString(R.string.conuri));
		thrUrl.append(activity.slash);
		thrUrl.append(activity.getString(R.string.thrclassuri));
		thrUrl.append(activity.getString(R.string.actionuri));
		thrUrl.append(activity.getString(R.string.jsonvalue));
		
		//フルアドレス組む
		StringBuilder hosUrl = new StringBuilder();
		//全局変量取り出し
		GlobalApp global = (GlobalApp)activity.getApplicationContext();
		//deviceid 取り出し
		String deviceid = global.getDeviceid();
		//STR条件設定
		hosUrl.append(activity.getString(R.string.serverurl));
		hosUrl.append(activity.slash);
		hosUrl.append(activity.getString(R.string.requesturi));
		hosUrl.append(thrUrl.toString());
		// The path built in thrUrl sits between the request prefix and the query string; the
		// device id is the only query parameter.
		hosUrl.append(activity.questionMark);
		hosUrl.append(activity.getString(R.string.deviceid));
		hosUrl.append(deviceid);
		
		try {
			if (false) {
				throw (InterruptedException) null;
			}

			// 弄成分类
			HashMap<String, String> map = new HashMap<String, String>();
			// The fixed entry is added before the fetch, so it heads every non-null result, even
			// when rows is empty.
			map.put("attrid", "0");
			map.put("name", "全部");//"全部"
			alist.add(map);

			
			String jsonString = activity.fetch(hosUrl.toString());
			if(jsonString != null && jsonString.startsWith("\uFEFF"))   //BOMを排除
			{
				jsonString = jsonString.substring(1);
			}
			
			// 生成json对象
			JSONObject json = new JSONObject(jsonString);
			JSONArray jArray = json.getJSONArray("rows");
			// 一条一条地解析jArray中数据
			for (int i = 0; i < jArray.length(); i++) {
				// 解析key-value对
				JSONObject jInfo = (JSONObject) jArray.opt(i);

				map = new HashMap<String, String>();
				map.put("attrid", jInfo.getString("attrid"));// 分类id
				map.put("name", jInfo.getString("name"));// 分类名
				// 加入列表集合中
				alist.add(map);

			}

		} catch (ClientProtocolException e) {
			e.printStackTrace();
			alist = null;
		}
		catch (IOException e) {
			e.printStackTrace();
			alist = null;
		} catch (JSONException e) {
			// A missing rows, attrid or name key also lands here and discards every entry parsed
			// so far, the fixed one included.
			alist = null;
		} catch (InterruptedException e) {
			e.printStackTrace();
		}

		Message msg = activity.handler.obtainMessage(0);
		msg.obj = alist;
		activity.handler.sendMessage(msg);
	}
	
	
}
