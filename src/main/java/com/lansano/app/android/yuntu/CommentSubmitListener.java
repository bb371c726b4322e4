/*
 * Handles the submit button of the comment dialog in PicDetailActivity. When the comment field is
 * blank it only shows a toast and the dialog stays open. Otherwise it starts CommentSubmitTask on
 * a new thread with the dialog's root view, the field and the article id, then removes dialog 0
 * without waiting for the reply.
 */
package com.lansano.app.android.yuntu;

import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

class CommentSubmitListener implements View.OnClickListener {

	final PicDetailActivity activity;
	private final EditText editText;
	private final View view;
	private final String articleId;
	
	CommentSubmitListener(PicDetailActivity activity,EditText editText,View view,String articleId){
		this.activity = activity;
		this.editText = editText;
		this.view 	  = view;
		this.articleId = articleId;
	}
	
	public void onClick(View v) {
		
		//获取edittext值，如果有值，则提交，否则提示输入
		if(this.editText.getText().toString().trim().length() == 0){
        	Toast msgAlt = Toast.makeText(activity.getBaseContext(),"需要您填写联系电话，谢谢！",Toast.LENGTH_SHORT);
        	msgAlt.show();
        }else{
        	//创建线程
        	Thread commentThread = new Thread(new CommentSubmitTask(this,this.view,this.editText,this.articleId));
			commentThread.start();
            //消除对话框
			activity.removeDialog(0);
        }
	
		
	}

}
