/*
 * Shows one picture set in a ViewPager, chosen by the "id", "cid" and "pictypename" intent extras.
 * Loading runs as a chain of background runnables, each handed this activity: onCreate calls
 * loadPictures (DetailLoader), onDetailLoaded starts PicListLoader, and loadRating starts
 * PicDetailFetcher. The pictures and relatedPictures lists are the data of PicdetailPagerAdapter.
 * Each toolbar image gets a listener that holds this activity, and the comment box is a managed
 * dialog built in onCreateDialog. Like the other screens, it fills missing GlobalApp defaults.
 */
package com.lansano.app.android.yuntu;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.text.method.ScrollingMovementMethod;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.lansano.app.android.yuntu.photoview.OnViewTapListener;
import com.umeng.analytics.MobclickAgent;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

public class PicDetailActivity extends Activity {

	String questionMark = "?";
	String slash = "/";
	String ampersand = "&";

	/**
	 * Set from the intent extras in onCreate, before loadPictures starts the first loader.
	 */
	String picId, picCid;
	String picTitle, picCover, picCoverWidth, picCoverHeight, picAuthor, picUname, picUphone,
			picComeUrl, picHits, picStar, picStatus, picAddTime, picAddAddrs, picIsUserUpload,
			picPassTag, picRemark, picAttrId, currentStar;

	String picTypeName;
	LinearLayout toolbarLayout;
	LinearLayout commentLayout;
	LinearLayout ratingLayout;

	private ViewPager viewPager;
	/**
	 * Both lists are passed to PicdetailPagerAdapter in onCreate while still empty, so whatever
	 * the loaders add to them becomes the pager's data.
	 */
	List pictures = new ArrayList();
	List relatedPictures = new ArrayList();
	List tagList = new ArrayList();

	IWXAPI wxApi;

	String pictureTitle;
	String pictureDate;

	String pictureLink;
	String pictureUrl;
	String pictureIntro;
	String pictureSummary;
	String pictureTags;
	String pictureCount;
	String pictureSource;
	String pictureType;
	String pictureViews;
	String pictureSize;
	String pictureScore;
	String authorName, pictureName;
	String pictureWidth;
	String pictureHeight;
	String favCount;
	String commentCount;

	TextView countView;
	TextView dateView;
	TextView favCountView;
	TextView commentCountView;
	TextView sourceView;
	TextView contentView;
	ImageView coverImage;
	RatingBar ratingBar;

	OnViewTapListener photoTapListener;

	private DrawableLoader pagerHelper;

	PicdetailPagerAdapter pagerAdapter;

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
	 * Starts the first step of the load chain; later steps begin through onDetailLoaded and
	 * loadRating.
	 */
	private void loadPictures() {

		Thread thread = new Thread(new DetailLoader(this));
		thread.start();

	}

	/**
	 * Appends the current millisecond count, so "abc" becomes "abc" followed by the digits. A null
	 * url returns just the digits; plain concatenation would instead have given "null" followed by
	 * them.
	 */
	final String withTimestamp(String url) {
		if (null == url) {
			return String.valueOf(System.currentTimeMillis());
		} else {
			return url + System.currentTimeMillis();
		}
	}

	/**
	 * Next step once the details are in: starts PicListLoader on its own new thread.
	 */
	final void onDetailLoaded() {
		Thread t = new Thread(new PicListLoader(this));
		t.start();
	}

	/**
	 * Each call starts a separate thread, so calls overlap if made quickly.
	 */
	final void loadRating() {
		new Thread(new PicDetailFetcher(this)).start();
	}

	/**
	 * Shows msg briefly with the short toast duration.
	 */
	final void showToast(String msg) {
		int duration = Toast.LENGTH_SHORT;
		Toast toast = Toast.makeText(this, msg, duration);
		toast.show();

	}

	Handler handler = new DetailHandler(this);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.picdetail);

		// 把自己的appid注册到微信
		wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
		// The SDK instance is created and then registered with the same app id string.
		wxApi.registerApp("YOUR_WECHAT_APP_ID");

		pagerHelper = new DrawableLoader();

		this.viewPager = (ViewPager) findViewById(R.id.picdetail_viewpager);

		this.toolbarLayout = (LinearLayout) findViewById(R.id.layout_operation);
		this.commentLayout = (LinearLayout) findViewById(R.id.layout_comments);
		this.ratingLayout = (LinearLayout) findViewById(R.id.layout_rating);
		this.photoTapListener = new PicDetailTapListener(this);

		// photoTapListener is created just above, so the adapter receives a non-null tap listener.
		this.pagerAdapter = new PicdetailPagerAdapter(this.pictures,
				this.relatedPictures, this.photoTapListener);
		this.viewPager.setAdapter(pagerAdapter);

		this.countView = (TextView) findViewById(R.id.textView_content_title);
		this.dateView = (TextView) findViewById(R.id.textView_date);
		this.favCountView = (TextView) findViewById(R.id.textView_favcount);
		this.commentCountView = (TextView) findViewById(R.id.textView_commentcount);
		this.sourceView = (TextView) findViewById(R.id.textView_source);
		this.contentView = (TextView) findViewById(R.id.textView_content);
		this.coverImage = (ImageView) findViewById(R.id.imageView_pic);
		this.ratingBar = (RatingBar) findViewById(R.id.ratingBar_rating);

		// Lets the content text scroll inside its own bounds instead of growing the layout.
		contentView.setMovementMethod(ScrollingMovementMethod.getInstance());

		GlobalApp.getInstance().addActivity(this); // 加入Activity列表中

		// 设置全局变量
		GlobalApp appState = ((GlobalApp) getApplicationContext());
		try {
			// Each guard fills the field it tests, so a later call skips a block once its field is
			// set; unlike the news screen, nearby positions are not reset here.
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
				// Stores the installation id without dashes or spaces, so "ab-c d" becomes "abcd".
				appState.setDeviceid(InstallationId.getInstallationId(
						PicDetailActivity.this).replaceAll("-", "")
						.replaceAll(" ", ""));
				appState.setHomerefreshtag(0);

				appState.setGposition("0");

				appState.setGfavposition("0");

				appState.setGzixunposition("0"); // 默认资讯列表选中第一行

			}
		} catch (Exception e) {

		}

		TextView backBtn = (TextView) findViewById(R.id.textView_back);
		backBtn.setOnClickListener(new BackClickListener(this));

		ImageView ratingButton = (ImageView) findViewById(R.id.imageView_rebutton);
		ratingButton.setOnClickListener(new RatingClickListener2(this));

		// Same view as coverImage, since both look up imageView_pic.
		ImageView coverView = (ImageView) findViewById(R.id.imageView_pic);
		coverView.setOnClickListener(new ToggleControlsClickListener(this));

		ImageView favButton = (ImageView) findViewById(R.id.imageView_favbutton);
		favButton.setOnClickListener(new FavoriteClickListener2(this));

		ImageView shareButton = (ImageView) findViewById(R.id.imageView_sharebutton);
		shareButton.setOnClickListener(new ShareClickListener3(this));

		ImageView commentsButton = (ImageView) findViewById(R.id.imageView_commentbutton);
		commentsButton.setOnClickListener(new ShowDialogClickListener2(this));

		ImageView listButton = (ImageView) findViewById(R.id.imageView_list);
		listButton.setOnClickListener(new ToggleBottomBarClickListener(this));

		Intent i = getIntent();
		Bundle bundle = i.getExtras();

		// Extras are read after the listeners are attached but before loadPictures hands this
		// activity to the loader.
		picId = bundle.getString("id");
		picCid = bundle.getString("cid");
		picTypeName = bundle.getString("pictypename");

		loadPictures();

		// The page-change listener is attached after loading has started on another thread.
		this.viewPager
				.setOnPageChangeListener(new DetailPageChangeListener(this));

	}

	/**
	 * Every id gets the same comment dialog. Activity caches a managed dialog after it is first
	 * created, so CommentSubmitListener keeps the picId that was current at that first creation.
	 */
	@Override
	protected Dialog onCreateDialog(int id) {// 创建评论窗口
		Dialog dialog = new Dialog(this, R.style.dialog2);
		LayoutInflater inflater = LayoutInflater.from(this);
		View textEntryView = inflater
				.inflate(R.layout.commentdialog, null);
		EditText editText = (EditText) textEntryView
				.findViewById(R.id.editText_comments);// 获得用户评论

		ImageView commentOK = (ImageView) textEntryView
				.findViewById(R.id.imageView_rebutton);
		commentOK.setOnClickListener(new CommentSubmitListener(this, editText,
				textEntryView, picId));

		ImageView commentCancel = (ImageView) textEntryView
				.findViewById(R.id.imageView_comment_cancel);
		commentCancel.setOnClickListener(new DetailDialogCancelListener(this));

		dialog.addContentView(textEntryView, new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		Window window = dialog.getWindow();
		window.setGravity(Gravity.CENTER);
		WindowManager.LayoutParams lp = window.getAttributes();
		// A zero vertical offset together with center gravity keeps the dialog exactly centered.
		lp.y = 0;

		int screenWidth = ((GlobalApp) getApplicationContext())
				.getGscreenwidth(); // 屏幕分辨率宽度
		// Matches the dialog to the screen width recorded in GlobalApp, for example 720 on a
		// screen 720 pixels wide.
		lp.width = screenWidth;
		window.setAttributes(lp);

		return dialog;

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
