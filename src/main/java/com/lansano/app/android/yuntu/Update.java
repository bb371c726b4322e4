/*
 * Launch screen that starts two independent worker threads: one runs UpdateStatsTask, the other
 * runs checkVersion(). checkVersion() downloads a JSON record and posts exactly one UI task
 * through the main-looper handler: the update dialog, SkipUpdateTask, or AbortUpdateTask on any
 * failure.
 */
package com.lansano.app.android.yuntu;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.IOException;

import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONObject;

/**
 * 版本检查：上报启动，取服务器版本记录；有新版本时提示更新，否则进入首页。
 */
public class Update extends Activity {

	String pathSeparator = "/";
	String questionMark = "?";
	String ampersand = "&";
	String deviceId = "";
	ProgressDialog progressDialog;

	/**
	 * Bound to the main looper, so tasks posted from worker threads update views on the UI thread.
	 */
	private Handler handler = new Handler(Looper.getMainLooper());

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);

		GlobalApp.getInstance().addActivity(this);
		// Set before either thread starts, so the code they run can read it.
		deviceId = InstallationId.getInstallationId(this);

		new Thread(new UpdateStatsTask(this)).start();
		new Thread(new Runnable() {
			public void run() {
				checkVersion();
			}
		}).start();
	}

	// 取版本记录并与当前版本比较（工作线程）
	void checkVersion() {
		try {
			String text = downloadText(getString(R.string.updateurl));
			JSONObject json = new JSONObject(text);
			final UpdateInfo info = new UpdateInfo();
			info.setVersionName(json.getString("versionName"));
			info.setDownloadUrl(json.getString("downloadUrl"));
			info.setDescription(json.getString("description"));
			// The comparison is strictly greater: a server code of 12 against an installed 11
			// shows the dialog, while an equal or lower code skips it.
			if (json.getInt("versionCode") > AppConfig.getVersionCode(this)) {
				handler.post(new Runnable() {
					public void run() {
						showUpdateDialog(info);
					}
				});
			} else {
				handler.post(new SkipUpdateTask(this));
			}
		} catch (Exception e) {
			e.printStackTrace();
			handler.post(new AbortUpdateTask(this));
		}
	}

	// 提示有新版本
	void showUpdateDialog(UpdateInfo info) {
		UpdateDialogListener listener = new UpdateDialogListener(this);
		new AlertDialog.Builder(this)
				.setTitle("发现新版本 " + info.getVersionName())
				.setMessage(info.getDescription())
				.setCancelable(false)
				.setPositiveButton("更新", listener)
				.setNegativeButton("以后再说", listener)
				.show();
	}

	/**
	 * Blocks the calling thread until the whole body is read and decoded as UTF-8, so call it only
	 * from a worker thread.
	 */
	String downloadText(String url) throws ClientProtocolException, IOException, InterruptedException {
		HttpClient client = new DefaultHttpClient();
		HttpResponse response = client.execute(new HttpGet(url));
		return EntityUtils.toString(response.getEntity(), "UTF-8");
	}

	void showProgressAndDownload(String url) {
		progressDialog.show();
		new ApkDownloadThread(this, url).start();
	}

	void postUiTask() {
		handler.post(new UpdateDismissTask(this));
	}

	void installApk() {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		// Points the installer at tempyuntu.apk in the external storage root, so that file must be
		// fully written before this runs.
		intent.setDataAndType(Uri.fromFile(new File(Environment.getExternalStorageDirectory(), "tempyuntu.apk")),
				"application/vnd.android.package-archive");
		startActivity(intent);
	}
}
