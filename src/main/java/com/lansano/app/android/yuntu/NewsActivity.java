/*
 * Shows a news list for one category, chosen from the launching intent, inside a pull-down view.
 * onCreate wires the navigation images, the list, the adapter and the pull-down listener. It fills
 * any missing app-wide defaults in GlobalApp, warns when no network is active, and ends by calling
 * reload. Loading always runs on new threads (RefreshNewsRunnable, FetchNewsRunnable,
 * LoadMoreNewsRunnable), and each one is handed this activity; newsList is the list shared with
 * the adapter. Tapping a row stores its id in GlobalApp and opens NavShowActivity for category
 * "13", or PicDetailActivity for every other category.
 */
package com.lansano.app.android.yuntu;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

public class NewsActivity extends Activity implements AdapterView.OnItemClickListener,
		PullDownListener {
	/**
	 * Separator pieces kept as package-visible fields, so other classes in this package that hold
	 * this activity can read them together with newsType, keyword and page.
	 */
	String questionMark = "?";
	String slash = "/";
	String ampersand = "&";
	private int page = 1;// 当前显示的资讯列表页
	/**
	 * onCreate always reassigns this and newsTypeName, either from the intent extras or back to
	 * these same defaults.
	 */
	String newsType = "7";// 资讯类型ID
	String keyword = "";// 搜索关键字
	private String newsTypeName = "专题";// 资讯类型名字

	/**
	 * The same list object is passed to NewsListAdapter in onCreate and is emptied in place by
	 * reload.
	 */
	List newsList = new ArrayList();
	PullDownView pullDownView;
	NewsListAdapter adapter;
	RelativeLayout searchLayout;
	private ListView listView;
	TextView titleView;

	private DialogInterface.OnClickListener dialogListener = new ExitDialogClickListener(
			this);

	/**
	 * Blocking download of the whole response body, decoded as UTF-8; Android rejects network
	 * calls on the main thread, so callers must run it on a worker thread.
	 */
	public String fetch(String url) throws IOException {
		URL u = null;
		HttpURLConnection conn = null;
		InputStream in = null;
		int count = 0;
		ByteArrayOutputStream outStream = new ByteArrayOutputStream();
		try {

			u = new URL(url);
			conn = (HttpURLConnection) u.openConnection();

			// Both limits are 20000 ms: up to 20 seconds to connect and up to 20 seconds of
			// silence on any single read.
			conn.setConnectTimeout(20000);
			conn.setReadTimeout(20000);

			in = conn.getInputStream();

			byte buf[] = new byte[512];

			// read returns how many bytes it filled, or -1 at end of stream; only that count is
			// copied, so a 1300-byte body read in full chunks is written as 512 + 512 + 276 bytes.
			while ((count = in.read(buf)) != -1) {
				outStream.write(buf, 0, count);
			}

		} catch (MalformedURLException ex) {
			// MalformedURLException is a subclass of IOException, so this earlier branch rethrows
			// a bad URL without it reaching the stack-trace printing below.
			throw ex;
		} catch (IOException ex) {
			// IO 执行错误
			ex.printStackTrace();
			throw ex;
		} finally {
			// Runs on success and on failure; the null checks cover failures that happen before
			// the stream or the connection exists.
			if (in != null) in.close();
			if (conn != null) conn.disconnect();
		}
		// Bytes are decoded only after the whole body is collected, so a multi-byte UTF-8
		// character split across two 512-byte chunks is still decoded correctly.
		String str = new String(outStream.toByteArray(), "UTF-8");
		return str;

	}

	/**
	 * Empties the list and notifies the adapter at once on the calling thread, then fetches again
	 * on a new thread; adapter must already exist, which is why onCreate calls this last.
	 */
	final void reload() {
		newsList.clear();
		adapter.notifyDataSetChanged();
		Thread thread = new Thread(new RefreshNewsRunnable(this));
		thread.start();
	}

	/**
	 * Called through PullDownListener when the pull-down view asks for a refresh; each call starts
	 * its own thread.
	 */
	@Override
	public void onRefresh() {

		Thread thread = new Thread(new FetchNewsRunnable(this));

		thread.start();
	}

	/**
	 * Called through the same listener for the next batch; two quick calls run two loader threads
	 * at the same time.
	 */
	@Override
	public void onLoadMore() {

		Thread thread = new Thread(new LoadMoreNewsRunnable(this));

		thread.start();

	}

	/**
	 * Built when the activity object is constructed, before onCreate runs.
	 */
	Handler handler = new NewsHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.newslist);

		GlobalApp.getInstance().addActivity(this); // 加入Activity列表中

		// 获得传递过来的值
		Intent i = getIntent();
		// Bundle数据包
		Bundle bundle = i.getExtras();

		// Only "ismodal" equal to "1" takes the category from the extras; for example ismodal "1"
		// with newstype "13" makes row taps open NavShowActivity.
		if (bundle.getString("ismodal").equals("1")) {
			newsType = bundle.getString("newstype");
			newsTypeName = bundle.getString("newstypename");
		} else {
			newsType = "7";
			newsTypeName = "专题";
		}

		keyword = "";

		// 设置全局变量
		GlobalApp appState = ((GlobalApp) getApplicationContext());
		try {
			// Each guard tests the GlobalApp field it then fills, so later calls skip a block once
			// its field is set; screen size is stored only together with the first city default.
			if (null == appState.getGcity()) { // 未取得过地理位置信息，则设置设备分辨率值
				DisplayMetrics dm = new DisplayMetrics();
				getWindowManager().getDefaultDisplay().getMetrics(dm);
				appState.setGscreenwidth(dm.widthPixels); // 屏幕分辨率宽度
				appState.setGscreenheight(dm.heightPixels); // 屏幕分辨率高度
				appState.setGcity(""); // 当前城市
			}

			if (null == appState.getGprovince()) {
				appState.setGprovince("");
			}

			if (null == appState.getGhospname()) {
				appState.setGhospname("");
			}

			if (null == appState.getGkeshi()) {
				appState.setGkeshi("");
				// The installation id loses all dashes and spaces, so "ab-c d" is stored as
				// "abcd".
				appState.setDeviceid(InstallationId
						.getInstallationId(NewsActivity.this)
						.replaceAll("-", "").replaceAll(" ", ""));
				appState.setHomerefreshtag(0);

				appState.setGposition("0");

				appState.setGfavposition("0");

				appState.setGzixunposition("0"); // 默认资讯列表选中第一行

				appState.setGnewspos("0"); // 默认资讯列表选中第一行

			}

		} catch (Exception e) {

		}

		titleView = (TextView) findViewById(R.id.textView_title);
		titleView.setText(newsTypeName);

		// 导航部分按钮初始化
		ImageView homeView = (ImageView) findViewById(R.id.imageView_home);
		homeView.setOnClickListener(new HomeClickListener(this));

		ImageView picmapView = (ImageView) findViewById(R.id.imageView_picmap);
		picmapView.setOnClickListener(new PicMapClickListener(this));

		ImageView yunpaiView = (ImageView) findViewById(R.id.imageView_yunpai);
		yunpaiView.setOnClickListener(new YunpaiClickListener(this));

		ImageView moreView = (ImageView) findViewById(R.id.imageView_more);
		moreView.setOnClickListener(new MoreClickListener(this));
		searchLayout = (RelativeLayout) findViewById(R.id.layout_search);
		searchLayout.setVisibility(View.GONE);

		ImageView switchView = (ImageView) findViewById(R.id.imageView_switch);
		switchView.setOnClickListener(new ToggleListLayoutClickListener(this));

		ImageView searchView = (ImageView) findViewById(R.id.imageView_search);
		searchView.setOnClickListener(new SearchClickListener2(this));

		pullDownView = (PullDownView) findViewById(R.id.pull_down_view);
		pullDownView.setOnPullDownListener(this);
		// The ListView comes from the pull-down view, and the adapter and item-click listener are
		// attached to that instance.
		this.listView = pullDownView.getListView();
		this.listView.setDividerHeight(0);
		this.listView.setOnItemClickListener(this);

		adapter = new NewsListAdapter(this, newsList, this.listView);
		this.listView.setAdapter(adapter);
		this.listView.setChoiceMode(AbsListView.CHOICE_MODE_SINGLE);
		// Automatic fetching of more items is turned on in the pull-down view, which reports back
		// through onLoadMore.
		pullDownView.setAutoFetchMore(true, 1);

		ConnectivityManager conMan = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);

		NetworkInfo ni = conMan.getActiveNetworkInfo();
		// With no active network, or one that is not available, a non-cancelable dialog is shown;
		// both of its buttons go to dialogListener, and reload below still runs.
		if ((ni == null || !ni.isAvailable())) {
			AlertDialog.Builder build = new AlertDialog.Builder(
					NewsActivity.this);
			build.setTitle("联网失败")
					.setMessage("联网失败，请检查您的网络连接")
					.setCancelable(false)
					.setPositiveButton("返回", dialogListener)
					.setNegativeButton("打开网络", dialogListener);

			// 显示对话框
			build.show();
		}

		// Resets the stored selected news id to "0" before the first load.
		appState.setGnewspos("0"); // 当前选中的资讯
		reload();

	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {
		try {
			// position is used directly as the index into newsList.
			NewsItem item = (NewsItem) newsList.get(position);
			((GlobalApp) getApplicationContext())
					.setGnewspos(item.getId()); // 保存选中资讯
			// Category "13" sends six item fields to NavShowActivity. All other categories send
			// id, cid and the category name under the keys that PicDetailActivity.onCreate reads.
			if (newsType.equals("13")) {
				Bundle bundle = new Bundle();
				bundle.putString("newsid", item.getId());
				bundle.putString("yuanstar", item.getStar());
				bundle.putString("addr", item.getAddAddrs());
				bundle.putString("gotourl", item.getComeUrl());
				bundle.putString("newstitle", item.getTitle());
				bundle.putString("imgurl", item.getCover());

				Intent i = new Intent(NewsActivity.this, NavShowActivity.class);
				i.putExtras(bundle);
				startActivity(i);
			} else {
				Intent i = new Intent(NewsActivity.this,
						PicDetailActivity.class);
				Bundle bundle = new Bundle();
				bundle.putString("id", item.getId()); // 当前资讯
				bundle.putString("cid", item.getCid()); // 当前资讯所属系列
				bundle.putString("pictypename", newsTypeName);

				i.putExtras(bundle);
				startActivity(i);
			}

		} catch (Exception e) {
			Log.v("news to detail：", e.getMessage());

		}
	}

	@Override
	public void onPause() {
		super.onPause();
		((ImageView) findViewById(R.id.imageView_news)).setSelected(false);
		// Pairs with MobclickAgent.onResume so the analytics session covers only foreground time.
		MobclickAgent.onPause(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		((ImageView) findViewById(R.id.imageView_news)).setSelected(true);
		MobclickAgent.onResume(this);
		GlobalApp appState = ((GlobalApp) getApplicationContext());
		try {
			if (null == appState.getGcity()) {
				// 未取得过地理位置信息，则设置设备分辨率值
				DisplayMetrics dm = new DisplayMetrics();
				getWindowManager().getDefaultDisplay().getMetrics(dm);
				appState.setGscreenwidth(dm.widthPixels); // 屏幕分辨率宽度
				appState.setGscreenheight(dm.heightPixels); // 屏幕分辨率高度
				appState.setGcity(""); // 当前城市
			}

			if (null == appState.getGprovince()) {
				appState.setGprovince("");
			}

			if (null == appState.getGhospname()) {
				appState.setGhospname("");
			}

			// Same defaults as onCreate, except that this block also resets the nearby-list
			// positions and leaves Gnewspos alone.
			if (null == appState.getGkeshi()) {
				appState.setGkeshi("");
				appState.setDeviceid(InstallationId
						.getInstallationId(NewsActivity.this)
						.replaceAll("-", "").replaceAll(" ", ""));
				appState.setHomerefreshtag(0);

				appState.setGposition("0");

				appState.setGfavposition("0");

				appState.setGzixunposition("0"); // 默认资讯列表选中第一行

				appState.setGneardrugposition("0"); // 默认附近的药店第一行

				appState.setGnearhospposition("0"); // 默认附近的医院第一行

			}
		} catch (Exception e) {
		}
	}

}
