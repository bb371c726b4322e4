/*
 * Upload screen. onActivityResult turns the picked gallery image into a file path and shows a
 * preview. submitImage() runs YunpaiUploadTask on a new thread, and results go to uiHandler. A
 * location client for this screen alone is started in onCreate and stopped in onDestroy, with
 * YunpaiLocationListener receiving the fixes.
 */
package com.lansano.app.android.yuntu;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.widget.EditText;
import android.widget.ImageView;

import com.baidu.location.LocationClient;
import com.umeng.analytics.MobclickAgent;

/**
 * 云拍：选一张图片，连同标题、描述、地点和联系方式上传
 */
public class YunpaiActivity extends Activity {

	/**
	 * onActivityResult ignores any result whose request code differs from this one.
	 */
	static final int galleryRequestCode = 1;

	String slash = "/";
	String savedPath; //选中图片的文件路径
	EditText descriptionEdit; //地点
	LocationClient locationClient;
	Handler uiHandler = new SubmitResultHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.yunpai);

		GlobalApp.getInstance().addActivity(this); //用来控制activity的退出

		descriptionEdit = (EditText) findViewById(R.id.descriptionEdit);
		findViewById(R.id.yunpailocation).setOnClickListener(new LocationClickListener(this));
		findViewById(R.id.yunpaipick).setOnClickListener(new PickImageClickListener(this));
		findViewById(R.id.yunpaisubmit).setOnClickListener(new YunpaiSubmitClickListener(this));
		findViewById(R.id.yunpaicancel).setOnClickListener(new YunpaiFinishListener(this));

		locationClient = new LocationClient(this);
		locationClient.registerLocationListener(new YunpaiLocationListener(this));
		locationClient.start();
	}

	/**
	 * 从图库选择图片
	 */
	Intent createPickImageIntent() {
		Intent intent = new Intent(Intent.ACTION_PICK);
		intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
		return intent;
	}

	/**
	 * 在后台线程上传，结果交给 uiHandler
	 */
	void submitImage() {
		new Thread(new YunpaiUploadTask(this)).start();
	}

	/**
	 * A file Uri gives its path; a content Uri is resolved through the MediaStore DATA column.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Other request codes, a cancelled pick or missing data leave the previous selection
		// unchanged.
		if (requestCode != galleryRequestCode || resultCode != RESULT_OK || data == null)
			return;
		Uri uri = data.getData();
		savedPath = uri.getPath();
		if ("content".equals(uri.getScheme())) {
			Cursor cur = getContentResolver().query(uri, new String[] { MediaStore.Images.Media.DATA }, null, null, null);
			if (cur.moveToFirst())
				savedPath = cur.getString(0);
			cur.close();
		}
		((ImageView) findViewById(R.id.yunpaiimage)).setImageBitmap(BitmapFactory.decodeFile(savedPath));
	}

	@Override
	protected void onDestroy() {
		// Stopped before super.onDestroy, so no more updates reach a finished screen.
		locationClient.stop();
		super.onDestroy();
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}
}
