/*
 * Builds the more page: bottom tab images, the version label, and entries for favorites, about,
 * statement, feedback and sharing, each bound to its own listener. It creates and registers a
 * WeChat API handle at creation, which listeners given this activity can reach. Both onCreate and
 * onResume repair GlobalApp when key fields are missing. onCreate refills a device id when none is
 * stored, and onResume resets place, location and position fields when both city and province are
 * null.
 */
package com.lansano.app.android.yuntu;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.umeng.analytics.MobclickAgent;

public class MoreActivity extends Activity {

	/**
	 * Created and registered in onCreate; null before that.
	 */
	IWXAPI wxApi;

	/**
	 * Appends the current time in milliseconds to the URL, e.g. "x" at time 123 gives "x123"; a
	 * null URL gives only the time digits.
	 */
	final String appendTimestamp(String url) {
		return url == null ? String.valueOf(System.currentTimeMillis())
				: url + System.currentTimeMillis();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.more_page);

		// The handle is registered with the same app id it was created with, before any listener
		// can use it.
		wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
		wxApi.registerApp("YOUR_WECHAT_APP_ID");

		GlobalApp.getInstance().addActivity(this); //用来控制activity的退出

		// 如果没有设备号，则重新保存
		GlobalApp globalapp = (GlobalApp) getApplicationContext();

		try {
			if (globalapp.getDeviceid() == null) {
				DisplayMetrics dm = new DisplayMetrics();
				getWindowManager().getDefaultDisplay().getMetrics(dm);
				globalapp.setGscreenwidth(dm.widthPixels);
				globalapp.setGscreenheight(dm.heightPixels);
				globalapp.setGcity("");
				globalapp.setGprovince("");
				globalapp.setGhospname("");
				globalapp.setGkeshi("");
				// The installation id is stored with its hyphens and spaces removed.
				globalapp.setDeviceid(InstallationId.getInstallationId(
						MoreActivity.this).replaceAll("-", "")
						.replaceAll(" ", ""));
				globalapp.setHomerefreshtag(0);
				globalapp.setGposition("0");
				globalapp.setGfavposition("0");
				globalapp.setGzixunposition("0");
			}
		} catch (Exception e) {

		}

		// No listener is set on imgMore here, since this page is the more tab itself.
		ImageView imgHome = (ImageView) findViewById(R.id.imgHome);
		ImageView imgPicMap = (ImageView) findViewById(R.id.imgPicsMap);
		ImageView imgYunPai = (ImageView) findViewById(R.id.imgYunpai);
		ImageView imgNews = (ImageView) findViewById(R.id.imgNews);

		imgHome.setOnClickListener(new MoreHomeClick(this));
		imgPicMap.setOnClickListener(new MorePicMapClick(this));
		imgYunPai.setOnClickListener(new MoreYunpaiClick(this));
		imgNews.setOnClickListener(new MoreNewsClick(this));
		
        TextView tvVersion = (TextView)findViewById(R.id.item_version);
        // The string resource is the fallback; it is replaced by the installed package's
        // versionName and kept if the package lookup throws.
        String appVersion = getString(R.string.versionName);
        try {
            appVersion = getPackageManager().getPackageInfo("com.lansano.app.android.yuntu", 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            
            e.printStackTrace();
        }
        // E.g. a versionName of 1.2 shows as 当前版本V1.2.
        tvVersion.setText("当前版本V" + appVersion);

		ImageView imgFavSubmedicalConsult = (ImageView) findViewById(R.id.imgFavSubmedicalConsult);
		imgFavSubmedicalConsult.setOnClickListener(new MoreFavoriteClick(this));

		ImageView imgFavSubMedicalConsultZero = (ImageView) findViewById(R.id.imgFavSubmedicalConsultZero);
		imgFavSubMedicalConsultZero
				.setOnClickListener(new MoreFavoriteZeroClick(this));

		ImageView imgAppUpdate = (ImageView) findViewById(R.id.imgAppUpdate);
		imgAppUpdate.setOnClickListener(new MoreAboutClick(this));

		ImageView imgAppStatement = (ImageView) findViewById(R.id.imgAppStatement);
		imgAppStatement.setOnClickListener(new MoreStatementClick(this));

		ImageView imgAppFeedback = (ImageView) findViewById(R.id.imgAppFeedback);
		imgAppFeedback.setOnClickListener(new MoreFeedbackClick(this));

		ImageView imgBtnShare = (ImageView) findViewById(R.id.imgBtnShare);
		imgBtnShare.setOnClickListener(new ShareClickListener(this));

	}

	@Override
	public void onPause() {
		super.onPause();

		ImageView imgMore = (ImageView) findViewById(R.id.imgMore);
		// The more highlight is cleared while paused and set again in onResume.
		imgMore.setSelected(false);

		MobclickAgent.onPause(this);
	}

	@Override
	public void onResume() {
		super.onResume();

		ImageView imgMore = (ImageView) findViewById(R.id.imgMore);
		imgMore.setSelected(true);

		MobclickAgent.onResume(this);

		// 如果没有地址，则重新保存
		GlobalApp globalapp = (GlobalApp) getApplicationContext();

		try {
			// Both city and province must be null for the reset; if either holds a value, even an
			// empty string, nothing here changes.
			if (globalapp.getGcity() == null && globalapp.getGprovince() == null) {
				DisplayMetrics dm = new DisplayMetrics();
				getWindowManager().getDefaultDisplay().getMetrics(dm);
				globalapp.setGscreenwidth(dm.widthPixels);
				globalapp.setGscreenheight(dm.heightPixels);
				globalapp.setGcity("");
				globalapp.setGprovince("");
				globalapp.setGhospname("");
				globalapp.setGkeshi("");
				globalapp.setGcelladdr("");
				globalapp.setGgpsaddr("");
				globalapp.setLatitude(0.0);
				globalapp.setLongitude(0.0);
				globalapp.setAccuracy(0.0);
				globalapp.setGlocalprovince("");
				globalapp.setGlocalcity("");
				globalapp.setGlocaladdr("");
				// This branch sets the device id to an empty string, not to a fresh installation
				// id as onCreate does.
				globalapp.setDeviceid("");
				globalapp.setHomerefreshtag(0);
				globalapp.setGposition("0");
				globalapp.setGfavposition("0");
				globalapp.setGzixunposition("0");
				globalapp.setGneardrugposition("0");
				globalapp.setGnearhospposition("0");
			}
		} catch (Exception e) {
			// If the check or any setter throws, the catch writes the same defaults again.
			DisplayMetrics dm = new DisplayMetrics();
			getWindowManager().getDefaultDisplay().getMetrics(dm);
			globalapp.setGscreenwidth(dm.widthPixels);
			globalapp.setGscreenheight(dm.heightPixels);
			globalapp.setGcity("");
			globalapp.setGprovince("");
			globalapp.setGhospname("");
			globalapp.setGkeshi("");
			globalapp.setGcelladdr("");
			globalapp.setGgpsaddr("");
			globalapp.setLatitude(0.0);
			globalapp.setLongitude(0.0);
			globalapp.setAccuracy(0.0);
			globalapp.setGlocalprovince("");
			globalapp.setGlocalcity("");
			globalapp.setGlocaladdr("");
			globalapp.setDeviceid("");
			globalapp.setHomerefreshtag(0);
			globalapp.setGposition("0");
			globalapp.setGfavposition("0");
			globalapp.setGzixunposition("0");
			globalapp.setGneardrugposition("0");
			globalapp.setGnearhospposition("0");
		}

	}
}
