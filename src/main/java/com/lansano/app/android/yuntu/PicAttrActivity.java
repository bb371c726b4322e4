/*
 * Shows a list of attributes that an AttrLoader thread loads into the public attrs list, which a
 * SimpleAdapter displays. Row taps go to AttrItemClickListener, and the back text goes to
 * AttrBackClickListener. fetch is the same blocking UTF-8 download helper used by the other
 * screens.
 */
package com.lansano.app.android.yuntu;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;

public class PicAttrActivity extends Activity {

	String slash = "/";
	String questionMark = "?";
	private String ampersand = "&";
	private int page = 1;
	/**
	 * Each element must be a Map with "attrid" and "name" keys, the keys the SimpleAdapter binds
	 * to the attr_id and attr_name views.
	 */
	public ArrayList attrs = new ArrayList();
	private ListView attrList;

	SimpleAdapter adapter = null;

	/**
	 * Starts a new thread on every call; calling it twice runs two loaders at once.
	 */
	private void loadAttrs() {
		(new Thread(new AttrLoader(this))).start();

	}

	AdapterView.OnItemClickListener itemClickListener = new AttrItemClickListener(
			this);

	/**
	 * Reads the full body in 512-byte chunks with 20-second connect and read timeouts, closes the
	 * stream and connection in finally, and decodes the bytes as UTF-8; I/O errors are printed and
	 * rethrown.
	 */
	public String fetch(String url) throws IOException {
		URL u = null;
		HttpURLConnection conn = null;
		InputStream in = null;
		int count = 0;
		String str = null;
		ByteArrayOutputStream outStream = new ByteArrayOutputStream();
		try {

			u = new URL(url);
			conn = (HttpURLConnection) u.openConnection();
			conn.setConnectTimeout(20000);
			conn.setReadTimeout(20000);

			in = conn.getInputStream();

			byte buf[] = new byte[512];

			while ((count = in.read(buf)) != -1) {
				outStream.write(buf, 0, count);
			}

		} catch (MalformedURLException ex) {
			throw ex;
		} catch (IOException ex) {
			// IO 执行错误
			ex.printStackTrace();
			throw ex;
		} finally {
			if (in != null) in.close();
			if (conn != null) conn.disconnect();
		}

		str = new String(outStream.toByteArray(), "UTF-8");
		return str;
	}

	Handler handler = new AttrHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.attrlist);

		GlobalApp.getInstance().addActivity(this); // 加入Activity列表中
		TextView backView = (TextView) findViewById(R.id.textView_back);
		backView.setOnClickListener(new AttrBackClickListener(this));

		attrList = (ListView) findViewById(R.id.attr_listView);
		// The adapter reads straight from attrs, so rows added there appear once the adapter is
		// notified.
		adapter = new SimpleAdapter(this, attrs, R.layout.attritem, new String[] {
				"attrid", "name" }, new int[] { R.id.attr_id, R.id.attr_name });

		attrList.setAdapter(adapter);

		// Loading starts before the click listener is attached; taps are handled on the UI thread
		// only after onCreate returns.
		loadAttrs();

		attrList.setOnItemClickListener(itemClickListener);
	}

	@Override
	public void onPause() {
		super.onPause();
		// Pairs with onResume so the analytics session covers only foreground time.
		MobclickAgent.onPause(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

}
