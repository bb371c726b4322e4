/*
 * Builds the detail request for one article and turns the first row of the JSON reply into a
 * NewsItem for the activity's handler. The URL is made from string resources, the device id from
 * GlobalApp and activity.picId.
 */
package com.lansano.app.android.yuntu;

import android.os.Message;

import java.io.IOException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Loads the record for activity.picId off the UI thread. Sends message 4 when totalCount is
 * "0", otherwise message 0. After an IO or JSON error nothing is sent, so onDetailLoaded is never
 * called.
 */
class DetailLoader implements Runnable {

	final PicDetailActivity activity;
	
	DetailLoader(PicDetailActivity activity) {
		this.activity = activity;
	}

	public void run() {
		//声明返回数据字符串
		String jsonString = null;
		
		//获取新闻详情URL
		GlobalApp global = (GlobalApp)activity.getApplicationContext();
		
		String deviceid = global.getDeviceid();
		
		StringBuilder sLoadUrl = new StringBuilder();
		
		sLoadUrl.append(activity.slash);
		sLoadUrl.append(activity.getString(R.string.conuri));
		sLoadUrl.append(activity.slash);
		sLoadUrl.append(activity.getString(R.string.arturi));
		sLoadUrl.append(activity.getString(R.string.actionuri));
		sLoadUrl.append(activity.getString(R.string.jsonvalue));
		
		StringBuilder hosUrl = new StringBuilder();
		
		
		hosUrl.append(activity.getString(R.string.serverurl));
		hosUrl.append(activity.slash);
		hosUrl.append(activity.getString(R.string.requesturi));
		hosUrl.append(sLoadUrl.toString());
		hosUrl.append(activity.questionMark);
		hosUrl.append(activity.getString(R.string.deviceid));
		hosUrl.append(deviceid);
		hosUrl.append(activity.ampersand);
		hosUrl.append(activity.getString(R.string.artid));
		// picId must be set before this runs; it is read once, when the URL is built.
		hosUrl.append(activity.picId);
		
		try {
			if (false) {
				throw (InterruptedException) null;
			}
			jsonString = activity.fetch(hosUrl.toString());
			if(jsonString != null && jsonString.startsWith("\uFEFF"))   //BOM排除
			{
				jsonString = jsonString.substring(1);
			}
			
			// 创建json对象
			JSONObject json = new JSONObject(jsonString);
			// rows is read before totalCount is checked, so a reply without rows fails even when
			// it reports no records.
			JSONArray jArray = json.getJSONArray("rows");
			//返回的记录条数为0时
			if(json.get("totalCount").toString().equals("0")){
				Message msg = activity.handler.obtainMessage(4);
	        	msg.obj = "";
	        	//将消息发送到主控线程
	        	activity.handler.sendMessage(msg);
			} else {
			// 仅解析一条
				JSONObject jInfo = (JSONObject) jArray.opt(0);
			
				// All twenty keys must be present in the row, or the whole detail is dropped.
				NewsItem news = new NewsItem(
					jInfo.getString("id"),
					jInfo.getString("cid"),
					jInfo.getString("title"),
					jInfo.getString("cover"),
					jInfo.getString("coverwidth"),
					jInfo.getString("coverheight"),
					jInfo.getString("author"),
					jInfo.getString("uname"),
					jInfo.getString("uphone"),
					jInfo.getString("comeurl"),
					jInfo.getString("hits"),
					jInfo.getString("star"),
					jInfo.getString("status"),
					jInfo.getString("addtime"),
					jInfo.getString("addaddrs"),
					jInfo.getString("isuserupload"),
					jInfo.getString("passtag"),
					jInfo.getString("remark"),
					jInfo.getString("content"),
					jInfo.getString("attrid")
				);
				
				//通过多线程通讯管理将获取的内容传递到主控线程
				Message msg = activity.handler.obtainMessage(0);
            
				// DetailHandler copies each NewsItem field into the activity's pic fields and
				// fills the views from them.
				msg.obj = news;
             
            	activity.handler.sendMessage(msg);
            }
		}catch(IOException e){
			e.printStackTrace();
			
		}catch(JSONException e){
			
		} catch (InterruptedException e) {
			e.printStackTrace();
		}

	}
	
}
