/*
 * Shows one news or navigation item in a WebView. The item's URL, id, title, address, image name
 * and original rating come in as intent extras, and onCreate builds the page, rating bar, action
 * bar, detail image and progress dialog from them. The WebView gets a JavaScript bridge named
 * "zixun" plus custom view and chrome clients. The detail image loads asynchronously from a URL
 * built from string resources, and at the end of onCreate the same page URL is also handed to a
 * browser. fetchText reads a URL's body as text, and startWorker runs NavShowFetchTask on a new
 * thread.
 */
package com.lansano.app.android.yuntu;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

public class NavShowActivity extends Activity {

	WebView webView;
	String address;
	String gotoUrl;
	String newsId;

	/**
	 * Star value shown on the rating bar; it is "1" when the original rating is empty.
	 */
	String rating;
	String originalStar;

	String newsTitle;
	String imageUrl;
	
	RatingBar ratingBar;
	LinearLayout container;
	
	private ProgressDialog progressDialog;
	Handler handler;

	String questionMark = "?"; //问号
	String slash = "/";        //斜线
	String ampersand = "&";  //与符号

	private DialogInterface.OnClickListener dialogClickListener = new NavShowDialogClick(
			this);
	
	IWXAPI wxApi;

	Handler workHandler = new NavShowHandler(this);
	
	/**
	 * Needs newsTitle and gotoUrl to be set first, so onCreate calls it only after reading the
	 * extras.
	 */
	private void initWebView() {
		TextView tvTitle = (TextView) findViewById(R.id.home_news_title);
		tvTitle.setText(newsTitle);
		webView = (WebView) findViewById(R.id.homeWebView);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setBuiltInZoomControls(true);
		webView.getSettings().setSupportZoom(true);
		// A wide viewport with overview mode fits the page to the screen width at load, and the
		// zoom controls let the user enlarge it.
		webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
		webView.addJavascriptInterface(new NavShowActivityHolder(this), "zixun");

		webView.setWebViewClient(new NavShowWebViewClient(this));
		webView.setWebChromeClient(new NavShowChromeClient(this));
		webView.loadUrl(gotoUrl);

	}

	/**
	 * Appends the current time in milliseconds to the URL, or returns only the time when the URL
	 * is null.
	 */
	final String appendTimestamp(String url) {
		return url == null ? String.valueOf(System.currentTimeMillis()) : url
				+ System.currentTimeMillis();
	}
	
	final void openInBrowser() {
		Intent intent = new Intent();
		intent.setAction("android.intent.action.VIEW");
		intent.setData(Uri.parse(gotoUrl));
		// The intent is pinned to the stock browser component. Without that component, any
		// browser opens the page.
		intent.setClassName("com.android.browser",
				"com.android.browser.BrowserActivity");
		if (getPackageManager().resolveActivity(intent, 0) == null) intent.setComponent(null);
		startActivity(intent);
	}
	
	/**
	 * Each call starts a new thread; views may only be changed on the main thread, so any view
	 * update has to be posted back to it.
	 */
	final void startWorker() {
		Runnable r = new NavShowFetchTask(this);
		new Thread(r).start();
	}
	
	/**
	 * Reads the whole response body at the given URL and returns it as UTF-8 text; an I/O failure
	 * is rethrown to the caller after the stream and connection are closed.
	 */
	public String fetchText(String url) throws IOException {
		URL u;
		int r;
		HttpURLConnection conn = null;
		InputStream ins = null;
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		try {
			u = new URL(url);
			conn = (HttpURLConnection) u.openConnection();
			// Connecting and reading each wait at most 20 seconds before an IOException.
			conn.setConnectTimeout(20000);
			conn.setReadTimeout(20000);
			ins = conn.getInputStream();
			byte[] buffer = new byte[512];
			// Bytes are gathered in 512-byte chunks and decoded only at the end, so a multibyte
			// UTF-8 character split across two chunks still decodes correctly.
			while ((r = ins.read(buffer)) != -1) {
				bos.write(buffer, 0, r);
			}
		} catch (MalformedURLException e) {
			throw e;
		} catch (IOException e) {
			e.printStackTrace();
			throw e;
		} finally {
			if (ins != null) ins.close();
			if (conn != null) conn.disconnect();
		}

		return new String(bos.toByteArray(), "UTF-8");
	}


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.home_news_web);

	    wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID",
				false);
	    wxApi.registerApp("YOUR_WECHAT_APP_ID");

		GlobalApp.getInstance().addActivity(this);// 用来控制activity的退出

		Intent i = this.getIntent();
		Bundle b = i.getExtras();
		gotoUrl = b.getString("gotourl");
		newsId = b.getString("newsid");
		originalStar = b.getString("yuanstar");

		newsTitle = b.getString("newstitle");
		address = b.getString("addr");
		imageUrl = b.getString("imgurl");
		
        // The "yuanstar" extra must be present; an empty value falls back to a rating of "1",
        // which parseFloat turns into 1.0.
        if (originalStar.equals("")) {
            rating = "1";
        } else {
            rating = originalStar;
        }
        ratingBar = (RatingBar) findViewById(R.id.home_news_rate_bar);
        ratingBar.setRating(Float.parseFloat(rating));

        container = (LinearLayout) findViewById(R.id.home_news_action_container);
        progressDialog = new ProgressDialog(this,R.style.MyDialog);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);	//样式
        progressDialog.setMessage("正在加载，请稍候...");

		TextView tv = (TextView) findViewById(R.id.home_news_return);
		tv.setOnClickListener(new NavShowCloseClick(this));

		handler = new NavShowHandler2(this);
		
		initWebView();
		ImageView imgFavorite_nav = (ImageView) findViewById(R.id.news_nav_star);
		imgFavorite_nav.setOnClickListener(new FavoriteClickListener(this));

		ImageView imgShare_nav = (ImageView) findViewById(R.id.news_nav_share);
		imgShare_nav.setOnClickListener(new ShareClickListener2(this));

		ImageView moreMenu = (ImageView) findViewById(R.id.btnMore);
		moreMenu.setOnClickListener(new ShowDialogClickListener(this));

		ImageView toggle = (ImageView) findViewById(R.id.btnToggle);
		toggle.setOnClickListener(new ToggleVisibilityClickListener(this, container));

		ImageView btnRating_nav = (ImageView) findViewById(R.id.ivRateAction);
		btnRating_nav.setOnClickListener(new RatingClickListener(this));
		
		// Builds photopath/path/newsnav/ from string resources, so an image name a.jpg becomes
		// <photopath>/<path>/<newsnav>/a.jpg.
		String imgPath = getBaseContext().getString(R.string.photopath) + slash + getBaseContext().getString(R.string.path) + slash +  getBaseContext().getString(R.string.newsnav) + slash;

        String fullImageUrl = imgPath + imageUrl;
        ImageView img = (ImageView) findViewById(R.id.navShowImgDetailsPic);
        // The tag holds the same URL the load task is given.
        img.setTag(fullImageUrl);
        new ImageLoadTask(img).execute(fullImageUrl);//异步加载图片

        img.setScaleType(ImageView.ScaleType.FIT_CENTER);
        img.setOnClickListener(new NavShowRetryClick(this));

        
        // Runs on every creation, so the page opens in a browser as well as in this WebView.
        openInBrowser();

	}
	
	@Override
	protected Dialog onCreateDialog(int id) {
		// The id is not checked; both buttons share dialogClickListener.
		return new AlertDialog.Builder(this).setTitle("更多")
				.setPositiveButton("返回", dialogClickListener)
				.setNegativeButton("打开网络", dialogClickListener).create();
	}

	@Override

	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back always dismisses the progress dialog and finishes, whatever the WebView history;
		// returning true consumes the key, while other keys go to the default handling.
		if ((webView.canGoBack()) && keyCode == KeyEvent.KEYCODE_BACK) {

			progressDialog.dismiss();

			finish();

		} else if (keyCode == KeyEvent.KEYCODE_BACK) {

			progressDialog.dismiss();
			finish();

		} else {
			return super.onKeyDown(keyCode, event);
		}
		return true;
	}

}
