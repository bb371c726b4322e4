/*
 * Sends a comment for one article from a background thread. It reads the name and phone from the
 * dialog's root view and the comment text from the given field. It URL-encodes each non-empty
 * value, adds the device id and the city from GlobalApp, and joins everything into one URL from
 * string resources and the activity's separators. The reply is posted to the activity's handler as
 * message 3, with any leading byte order mark removed, or as null when the fetch throws an
 * IOException.
 */
package com.lansano.app.android.yuntu;

import android.os.Message;
import android.view.View;
import android.widget.EditText;

import java.io.IOException;
import java.net.URLEncoder;

class CommentSubmitTask implements Runnable {
final CommentSubmitListener owner;
private final View rootView;
private final EditText editText;
private final String articleId;

CommentSubmitTask(CommentSubmitListener owner,View rootView,EditText editText,String articleId)
{
	this.owner 		= owner;
	this.rootView 	= rootView;
	this.editText 	= editText;
	this.articleId = articleId;
}

public void run() {
	
//评论人姓名
	EditText nameEdit = (EditText) this.rootView.findViewById(R.id.pjsy);
	String name = nameEdit.getText().toString().trim();
	// A blank name is sent as an empty parameter value rather than left out; phone, content and
	// city follow the same pattern below.
	if (name.equals("")) {
		name = "";
	} else {
		// URLEncoder.encode without a charset uses the platform default encoding, which on Android
		// is UTF-8; a space becomes "+".
		name = URLEncoder.encode(name);
	}
//评论人 phone 
	EditText phoneEdit = (EditText) this.rootView.findViewById(R.id.pjtel);
	String telephone = phoneEdit.getText().toString().trim();
	if (telephone.equals("")) {
		telephone = "";
	} else {
		telephone = URLEncoder.encode(telephone);
	}
//评论内容
	String content = editText.getText().toString().trim();
	if (content.equals("")) {
		content = "";
	} else {
		content = URLEncoder.encode(content);
	}
// 用户定位城市	
	GlobalApp global = (GlobalApp)owner.activity.getApplicationContext();
	String deviceid = global.getDeviceid();
	String glocation  = global.getGlocalcity();
	// getGlocalcity must return a non-null string here, because equals is called on it directly.
	if (glocation.equals("")) {
		glocation = "";
	} else {
		glocation = URLEncoder.encode(glocation);
	}
	// 二级
	StringBuilder pkUrl = new StringBuilder();
	pkUrl.append(owner.activity.slash);
	pkUrl.append(owner.activity.getString(R.string.conuri));
	pkUrl.append(owner.activity.slash);
	pkUrl.append(owner.activity.getString(R.string.secclassuri));
	pkUrl.append(owner.activity.getString(R.string.actionuri));
	pkUrl.append(owner.activity.getString(R.string.jsonvalue));
	// AddressURL
	StringBuilder hosUrl = new StringBuilder();
	
	hosUrl.append(owner.activity.getString(R.string.serverurl));
	hosUrl.append(owner.activity.slash);
	hosUrl.append(owner.activity.getString(R.string.requesturi));
	hosUrl.append(pkUrl.toString());
	hosUrl.append(owner.activity.questionMark);
	hosUrl.append(owner.activity.getString(R.string.deviceid));
	hosUrl.append(deviceid);
	hosUrl.append(owner.activity.ampersand);
	hosUrl.append(owner.activity.getString(R.string.artid));
	hosUrl.append(this.articleId);
	// The upuserlng key is appended with no value after it, and a separator also follows the city
	// value at the end.
	hosUrl.append(owner.activity.ampersand);
	hosUrl.append(owner.activity.getString(R.string.upuserlng));
	hosUrl.append(owner.activity.ampersand);
	hosUrl.append(owner.activity.getString(R.string.upusercontent));
	hosUrl.append(content);
	hosUrl.append(owner.activity.ampersand);
	hosUrl.append(owner.activity.getString(R.string.upuserphone));
	hosUrl.append(telephone);
	hosUrl.append(owner.activity.ampersand);
	hosUrl.append(owner.activity.getString(R.string.upusername));
	hosUrl.append(name);
	hosUrl.append(owner.activity.ampersand);	
	hosUrl.append(owner.activity.getString(R.string.upuserlocation));
	hosUrl.append(glocation);
	hosUrl.append(owner.activity.ampersand);

	String jsonString = null;
	
	try {
		if (false) {
			throw (InterruptedException) null;
		}
		jsonString = owner.activity.fetch(hosUrl.toString());
		if(jsonString != null && jsonString.startsWith("\uFEFF"))
		{
			jsonString = jsonString.substring(1);
		}
		

	} catch (IOException e) {
		e.printStackTrace();
	} catch (InterruptedException e) {
		e.printStackTrace();
	}
	
	//通过线程间通讯对象将数据传递至父进程
	Message msg = owner.activity.handler.obtainMessage(3);
	msg.obj = jsonString;
	owner.activity.handler.sendMessage(msg);
}

}
