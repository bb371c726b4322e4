package com.lansano.app.android.yuntu;

import android.os.Message;

import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Loads the picture list for activity.picId. Always sends message 1, even after an error, with
 * the rows parsed so far, so the list may be empty or partial but is never null.
 */
class PicListLoader implements Runnable {

	final PicDetailActivity activity;
	PicListLoader(PicDetailActivity activity) {
		this.activity = activity;
	}

	//多线程,web函数
	public void run() {
		
		// 声明存放数据列表
		ArrayList alist = new ArrayList();
		//获取图片列表
		StringBuilder thrUrl = new StringBuilder();
		
		GlobalApp global = (GlobalApp)activity.getApplicationContext();
		
		String deviceid = global.getDeviceid();
		//服务器地址
		thrUrl.append(activity.slash);
		thrUrl.append(activity.getString(R.string.conuri));
		thrUrl.append(activity.slash);
		thrUrl.append(activity.getString(R.string.atturi));
		thrUrl.append(activity.getString(R.string.actionuri));
		thrUrl.append(activity.getString(R.string.jsonvalue));
		
		StringBuilder hosUrl = new StringBuilder();
		hosUrl.append(activity.getString(R.string.serverurl));
		hosUrl.append(activity.slash);
		hosUrl.append(activity.getString(R.string.requesturi));
		hosUrl.append(thrUrl.toString());
		hosUrl.append(activity.questionMark);
		hosUrl.append(activity.getString(R.string.deviceid));
		hosUrl.append(deviceid);
		hosUrl.append(activity.ampersand);
		hosUrl.append(activity.getString(R.string.artid));
		// Uses the same picId as DetailLoader. DetailHandler expects this list to arrive after
		// the detail, because the detail message clears it.
		hosUrl.append(activity.picId);

		try {
			if (false) {
				throw (InterruptedException) null;
			}
			String jsonString = activity.fetch(hosUrl.toString());
			if(jsonString != null && jsonString.startsWith("\uFEFF"))   //BOM排除
			{
				jsonString = jsonString.substring(1);
			}

			// 创建json对象
			JSONObject json = new JSONObject(jsonString);
			JSONArray jArray = json.getJSONArray("rows");
			// 解析jArray中的数据
			for (int i = 0; i < jArray.length(); i++) {
				// 解析key-value对
				JSONObject jInfo = (JSONObject) jArray.opt(i);
                
				// Every row needs all nineteen keys. A missing one stops parsing, and only the
				// earlier rows are sent.
				PicInfo pic = new PicInfo(
					jInfo.getString("id"),
					jInfo.getString("article_id"),
					jInfo.getString("uname"),
					jInfo.getString("uphone"),
					jInfo.getString("name"),
					jInfo.getString("remark"),
					jInfo.getString("size"),
					jInfo.getString("ssize"),
					jInfo.getString("file"),
					jInfo.getString("ext"),
					jInfo.getString("status"),
					jInfo.getString("upload_time"),
					jInfo.getString("picwidth"),
					jInfo.getString("picheight"),
					jInfo.getString("spicwidth"),
					jInfo.getString("spicheight"),
					jInfo.getString("picaddr"),
					jInfo.getString("lng"),
					jInfo.getString("lat")
				);
				
				alist.add(pic);
			}

		}catch (IOException e) {
			e.printStackTrace();
	 
		} catch (JSONException e) {
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		//通过线程间通讯传递消息给主UI线程
		// Thread〈－－Handler
		Message msg = activity.handler.obtainMessage(1);
		msg.obj = alist;
		activity.handler.sendMessage(msg);
	}

}
