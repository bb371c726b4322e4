/*
 * Shows pictures of one category and search keyword, taken from the intent, in a multi-column
 * pull-to-refresh list. onCreate only calls initViews, which binds the navigation images and the
 * search bar and then calls initAdapter. initAdapter attaches GridListAdapter, starts the first
 * load through reload, and registers the refresh, last-item, item-click and adapter listeners.
 * Further loads run on new threads through loadNextPage and loadPreviousPage; pictureList is the
 * list shared with the adapter.
 */
package com.lansano.app.android.yuntu;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lansano.app.android.yuntu.pla.MultiColumnPullToRefreshListView;
import com.umeng.analytics.MobclickAgent;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

public class PicListActivity extends Activity {

	String questionMark = "?";
	String slash = "/";
	String ampersand = "&";
	private int page = 1;
	/**
	 * The defaults here are overwritten by the "newstype", "newstypename" and "newstitle" extras
	 * in initViews.
	 */
	String typeId = "11";// 资讯类型ID
	String keyword = "";// 搜索关键字
	String typeName = "云图";// 资讯类型名字

	/**
	 * Passed to GridListAdapter in initAdapter and emptied in place by reload.
	 */
	List pictureList = new ArrayList();

	RelativeLayout searchLayout;

	GridListAdapter pictureAdapter;

	protected MultiColumnPullToRefreshListView listView = null;

	/**
	 * Same blocking download helper as the other screens: 512-byte reads, 20-second timeouts,
	 * resources closed in finally, body decoded as UTF-8.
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

	/**
	 * Clears the list and notifies the adapter at once, then loads the first page on a new thread;
	 * pictureAdapter must already exist, so initAdapter calls this only after creating it.
	 */
	final void reload() {

		pictureList.clear();

		pictureAdapter.notifyDataSetChanged();

		Thread thread = new Thread(new PicListFirstPageLoader(this));
		thread.start();

	}

	Handler handler = new PicListHandler(this);

	/**
	 * setContentView must come first, because every findViewById below depends on it.
	 */
	protected void initViews() {
		setContentView(R.layout.newslist_double);

		listView = (MultiColumnPullToRefreshListView) findViewById(R.id.pullToRefresh);

		GlobalApp.getInstance().addActivity(this); // 加入Activity列表中
		// 获得传递过来的值
		Intent i = getIntent();
		// Bundle数据包
		Bundle bundle = i.getExtras();

		// Bundle.getString returns null for a missing key, so the fields become null when these
		// extras are absent.
		typeId = bundle.getString("newstype");
		typeName = bundle.getString("newstypename");

		// The keyword arrives under "newstitle" and is put into the editText_hint field.
		keyword = bundle.getString("newstitle");
		EditText hint = ((EditText) findViewById(R.id.editText_hint));
		hint.setText(keyword);
		((TextView) findViewById(R.id.textView_title)).setText(typeName);

		// 导航部分按钮初始化

		ImageView homeView = (ImageView) findViewById(R.id.imageView_home);
		homeView.setOnClickListener(new PicListHomeClickListener(this));

		ImageView picmapView = (ImageView) findViewById(R.id.imageView_picmap);
		picmapView.setOnClickListener(new PicListMapClickListener(this));

		ImageView yunpaiView = (ImageView) findViewById(R.id.imageView_yunpai);
		yunpaiView.setOnClickListener(new PicListYunpaiClickListener(this));

		ImageView newsView = (ImageView) findViewById(R.id.imageView_news);
		newsView.setOnClickListener(new OpenNewsClickListener(this));

		ImageView moreView = (ImageView) findViewById(R.id.imageView_more);
		moreView.setOnClickListener(new OpenMoreClickListener(this));

		((ImageView) findViewById(R.id.imageView_exit)).setOnClickListener(
				new FinishClickListener2(this));

		searchLayout = (RelativeLayout) findViewById(R.id.layout_search);
		// The search bar starts hidden; the switch image's listener receives this activity.
		searchLayout.setVisibility(View.GONE);

		ImageView switchView = (ImageView) findViewById(R.id.imageView_switch);
		switchView.setOnClickListener(new ToggleVisibilityListener2(this));

		ImageView searchView = (ImageView) findViewById(R.id.imageView_search);
		searchView.setOnClickListener(new SearchClickListener3(this));

		initAdapter();

	}

	protected void initAdapter() {
		pictureAdapter = new GridListAdapter(this, pictureList, listView);// 依赖上下文环境和list数据源
		// The grid adapter goes through setGridAdapter on the pull-to-refresh view itself.
		this.listView.setGridAdapter(pictureAdapter);// 添加数据适配器

		// The first load starts before the refresh, last-item and click listeners are registered
		// below.
		reload();

		// 刷新
		this.listView.setOnPullRefreshListener(new PicListRefreshListener(this));
		// 滑到底部时加载下一页
		this.listView.setOnLastItemVisibleListener(new PicListLoadMoreListener(this));

		// 单击列表项目时获取信息
		this.listView.setOnListItemClickListener(new PicListItemClickListener(this));
		this.listView.setAdapterListener(new PicListAdapterListener(this));
	}

	/**
	 * Each call starts a separate thread, so two quick calls run two page loads at once.
	 */
	public void loadNextPage() {
		Thread thread = new Thread(new PicListPageLoader(this));
		thread.start();
	}

	/**
	 * Starts PicListRefresher on a new thread, independent of reload's clearing of the list.
	 */
	public void loadPreviousPage() {

		Thread thread = new Thread(new PicListRefresher(this));
		thread.start();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// All view setup and the first load happen inside initViews.
		initViews();
	}

	@Override
	public void onPause() {
		super.onPause();
		((ImageView) findViewById(R.id.imageView_home)).setSelected(false);
		MobclickAgent.onPause(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		((ImageView) findViewById(R.id.imageView_home)).setSelected(true);
		MobclickAgent.onResume(this);

		GlobalApp appState = ((GlobalApp) getApplicationContext());
		try {
			// Each guard fills the field it tests, so a later call skips a block once its field is
			// set; this block also resets the nearby-list positions.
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

			if (null == appState.getGkeshi()) {
				appState.setGkeshi("");
				appState.setDeviceid(InstallationId
						.getInstallationId(PicListActivity.this)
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
