/*
 * Background task that uploads the photo at the activity's savedPath as a multipart POST. The same
 * request carries the remark, user name, phone, address text, device id and the coordinates held
 * in GlobalApp. The reply body, minus a leading byte order mark, is posted to the activity's
 * uiHandler as message 0.
 */
package com.lansano.app.android.yuntu;

import android.os.Message;
import android.widget.EditText;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpVersion;
import org.apache.http.ParseException;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.ContentBody;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.CoreProtocolPNames;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;

/**
 * 上传云拍图片
 *
 */
class YunpaiUploadTask implements Runnable {
	final YunpaiActivity activity;

	YunpaiUploadTask(YunpaiActivity activity) {
		this.activity = activity;
	}

	public void run() {
		// Path is slash, basechannel, slash, then filechannel, submitexpr and exprextname joined
		// with no separator; the full URL puts baseurl and basefolder in front.
		String channel = this.activity.slash
				+ this.activity.getString(R.string.basechannel)
				+ this.activity.slash
				+ this.activity.getString(R.string.filechannel)
				+ this.activity.getString(R.string.submitexpr)
				+ this.activity.getString(R.string.exprextname);

		EditText remarkView = (EditText) this.activity
				.findViewById(R.id.yunpairemark);
		EditText usernameView = (EditText) this.activity
				.findViewById(R.id.yunpaiusername);
		EditText phoneView = (EditText) this.activity
				.findViewById(R.id.yunpaiphone);
		
		// Every field is trimmed, so blank fields are sent as empty parts.
		String remark = remarkView.getText().toString().trim();
		String username = usernameView.getText().toString().trim();
		String phone = phoneView.getText().toString().trim();
		String picaddr = activity.descriptionEdit.getText().toString().trim();
		
		
		GlobalApp gapp = (GlobalApp) activity.getApplicationContext();
		
		// String.valueOf gives the decimal text of the values the location listeners stored last.
		String lng=String.valueOf(gapp.getLongitude());
		String lat=String.valueOf(gapp.getLatitude());
		
		String url = this.activity.getString(R.string.baseurl)
				+ this.activity.slash
				+ this.activity.getString(R.string.basefolder) + channel;

		HttpClient httpclient = new DefaultHttpClient();
		httpclient.getParams().setParameter(CoreProtocolPNames.PROTOCOL_VERSION,
				HttpVersion.HTTP_1_1);

		HttpPost httppost = new HttpPost(url);

		// The file is read only when the request body is written during execute.
		File file = new File(activity.savedPath);

		MultipartEntity mpEntity = new MultipartEntity(); 
		ContentBody cbFile = new FileBody(file, "image/jpg");
		ContentBody cbRemark = null; 
		ContentBody cbAK = null; 
		ContentBody cbCID = null; 
		ContentBody cbUname = null; 
		ContentBody cbUphone = null; 
		ContentBody cbPicaddr = null; 
		ContentBody cbLng = null; 
		ContentBody cbLat = null; 

		// If one text part fails to build, it and the parts after it in this block stay null.
		try {
			cbRemark = new StringBody(remark,Charset.forName("UTF-8")); 
			cbCID = new StringBody("11",Charset.forName("UTF-8")); 
			cbUname = new StringBody(username,Charset.forName("UTF-8")); 
			cbUphone = new StringBody(phone,Charset.forName("UTF-8")); 
			cbPicaddr = new StringBody(picaddr,Charset.forName("UTF-8")); 
			// These use StringBody's default charset, which covers digits, a minus sign and a dot.
			cbLng= new StringBody(lng); 
			cbLat= new StringBody(lat); 
			
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}

		try {
			cbAK = new StringBody(((GlobalApp)activity.getApplicationContext()).getDeviceid()); 
		} catch (UnsupportedEncodingException e1) {
			e1.printStackTrace();
		}
		
		// Part names are the form field names sent to the server; picfile carries the image with
		// type image/jpg.
		mpEntity.addPart("picfile", cbFile); 
		mpEntity.addPart("remark", cbRemark);
		mpEntity.addPart("ak", cbAK);
		mpEntity.addPart("cid", cbCID);
		mpEntity.addPart("uname", cbUname);
		mpEntity.addPart("uphone", cbUphone);
		mpEntity.addPart("picaddr", cbPicaddr);
		mpEntity.addPart("lng", cbLng);
		mpEntity.addPart("lat", cbLat);
		
		httppost.setEntity(mpEntity);
		HttpResponse response = null;
		try {
			// On a protocol or network error the response stays null and a null result is sent
			// below.
			response = httpclient.execute(httppost);
		} catch (ClientProtocolException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}

		// 请求失败时没有响应
		HttpEntity resEntity = response != null ? response.getEntity() : null;

		String result = null;
		if (resEntity != null) {
			try {
				// UTF-8 is used only when the response does not declare its own charset.
				result = EntityUtils.toString(resEntity, HTTP.UTF_8);
				if (result != null && result.startsWith("\uFEFF"))
					result = result.substring(1);
			} catch (ParseException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		// Runs on both success and failure paths, after the body has been read, and releases the
		// client's connections.
		httpclient.getConnectionManager().shutdown();

		// The result stays null when the request or reading the reply failed; the handler then does nothing.
		Message m = this.activity.uiHandler.obtainMessage(0);
		m.obj = result;
		this.activity.uiHandler.sendMessage(m);

	}
}
