/*
 * Robolectric checks of NavShowActivity, opened with the same extras a list or the map would pass.
 * The tests cover the title, rating, WebView, image and browser launch, plus rating submission, a
 * single stored favourite that then shows in FavoriteActivity, WeChat sharing and the ways the
 * screen is left. The stub server runs for the whole class.
 */
package com.lansano.app.android.yuntu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.tencent.mm.sdk.openapi.WXApiStandIn;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** The link item screen (type 13) with the extras the lists and the map pass, for article 21 of the sample data. */
@RunWith(RobolectricTestRunner.class)
public class NavShowActivityTest {
	/**
	 * Served by the stub server on the loopback address; used as gotourl and as the favourite's
	 * stored link.
	 */
	static final String URL = "http://127.0.0.1:18080/app/upload/pic1.png";

	@BeforeClass
	public static void server() throws Exception {
		TestSupport.startServer();
	}

	@AfterClass
	public static void stop() {
		TestSupport.stopServer();
	}

	/**
	 * star is the string rating extra. Opening the screen also starts a browser intent for
	 * gotourl, which tests read or discard.
	 */
	static NavShowActivity open(String star) {
		Intent i = new Intent(Intent.ACTION_VIEW).putExtra("newsid", "21").putExtra("yuanstar", star)
				.putExtra("addr", "杭州市西湖区").putExtra("gotourl", URL).putExtra("newstitle", "湖边影院").putExtra("imgurl", "pic1.png");
		return Robolectric.buildActivity(NavShowActivity.class, i).setup().get();
	}

	@Test
	public void showsItemPageImageAndOpensBrowser() throws Exception {
		NavShowActivity a = open("3.5");
		assertEquals("湖边影院", ((TextView) a.findViewById(R.id.home_news_title)).getText().toString());
		// The RatingBar shows the star extra parsed as a number.
		assertEquals(3.5f, ((RatingBar) a.findViewById(R.id.home_news_rate_bar)).getRating(), 0);
		assertEquals(URL, shadowOf((WebView) a.findViewById(R.id.homeWebView)).getLastLoadedUrl());
		// The browser intent started while the screen opened is read first, so the image click's
		// intent is the next one in the queue.
		Intent browser = shadowOf(a).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, browser.getAction());
		assertEquals(URL, browser.getDataString());
		final ImageView img = (ImageView) a.findViewById(R.id.navShowImgDetailsPic);
		TestSupport.waitFor(() -> img.getDrawable() != null);
		img.performClick();
		assertEquals(URL, shadowOf(a).getNextStartedActivity().getDataString());
		// An empty star extra gives a rating of 1.
		assertEquals(1f, ((RatingBar) open("").findViewById(R.id.home_news_rate_bar)).getRating(), 0);
		// A device without the stock browser opens the page in the browser it has.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		ComponentName other = new ComponentName("org.example.browser", "org.example.browser.Browse");
		IntentFilter web = new IntentFilter(Intent.ACTION_VIEW);
		web.addCategory(Intent.CATEGORY_DEFAULT);
		web.addDataScheme("http");
		shadowOf(a.getPackageManager()).addActivityIfNotPresent(other);
		shadowOf(a.getPackageManager()).addIntentFilterForActivity(other, web);
		assertEquals(URL, shadowOf(open("3.5")).getNextStartedActivity().getDataString());
	}

	@Test
	public void rateSendsStarsAndHidesRating() throws Exception {
		final NavShowActivity a = open("3.5");
		a.findViewById(R.id.btnToggle).performClick();
		((RatingBar) a.findViewById(R.id.home_news_rate_bar)).setRating(4.5f);
		a.findViewById(R.id.ivRateAction).performClick();
		TestSupport.waitFor(() -> "评价已提交！".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(View.GONE, a.findViewById(R.id.home_news_action_container).getVisibility());
		String kept = new String(Files.readAllBytes(new File(TestSupport.dataDir, "ratings.txt").toPath()), "UTF-8");
		// The stub server's ratings file must record both the item id and the new rating.
		assertTrue(kept, kept.contains("21") && kept.contains("4.5"));
	}

	@Test
	public void favouriteStoredOnceAndListed() throws Exception {
		NavShowActivity a = open("3.5");
		a.findViewById(R.id.news_nav_star).performClick();
		// The second click must not add a duplicate row; the query below expects exactly one row
		// for oid 21.
		a.findViewById(R.id.news_nav_star).performClick();
		assertEquals("添加收藏成功", ShadowToast.getTextOfLatestToast());
		SQLiteDatabase db = SQLiteDatabase.openDatabase("/data/data/com.lansano.app.android.yuntu/data/yuntu.db", null, 0);
		Cursor c = db.rawQuery("SELECT objectType, favoriteName, comurl FROM favorite WHERE oid = ?", new String[] {"21"});
		assertEquals(1, c.getCount());
		c.moveToFirst();
		// The row stores type 13, the fixed name 云影 and gotourl as its link.
		assertEquals(Arrays.asList("13", "云影", URL), Arrays.asList(c.getString(0), c.getString(1), c.getString(2)));
		c.close();
		db.close();
		GlobalApp.getInstance().setGfavposition("0"); // as MainActivity sets it at the start
		FavoriteActivity fav = Robolectric.buildActivity(FavoriteActivity.class, new Intent().putExtra("infotag", "0")).setup().get();
		boolean listed = false;
		// Every adapter row is built and scanned, since the favourite's position in the list is
		// not fixed.
		for (int i = 0; i < fav.adapter.getCount(); i++) {
			View row = fav.adapter.getView(i, null, null);
			listed |= "湖边影院".equals(((TextView) row.findViewById(R.id.projectTitle)).getText().toString());
		}
		assertTrue(listed);
	}

	@Test
	public void shareSendsTextToWeChat() throws Exception {
		NavShowActivity a = open("3.5");
		a.findViewById(R.id.news_nav_share).performClick();
		AlertDialog panel = ShadowAlertDialog.getLatestAlertDialog();
		// lastIndexOf finds the WeChat item wherever it sits in the share dialog.
		int wechat = Arrays.asList(shadowOf(panel).getItems()).lastIndexOf("微信");
		shadowOf(panel).clickOnItem(wechat);
		String sent = WXApiStandIn.lastRequest.message.description;
		// The shared text names the fixed favourite name and the item title.
		assertTrue(sent, sent.contains("关注了：云影  湖边影院"));
	}

	@Test
	public void toggleMoreDialogReturnAndBack() throws Exception {
		NavShowActivity a = open("3.5");
		View container = a.findViewById(R.id.home_news_action_container);
		a.findViewById(R.id.btnToggle).performClick();
		assertEquals(View.VISIBLE, container.getVisibility());
		a.findViewById(R.id.btnToggle).performClick();
		assertEquals(View.GONE, container.getVisibility());
		// Discards the browser intent from opening, so the check below reads the intent started by
		// the settings button.
		shadowOf(a).getNextStartedActivity();
		a.findViewById(R.id.btnMore).performClick();
		AlertDialog more = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("返回", more.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
		more.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		// The negative button's work is posted to the main looper, which must be idled before the
		// settings intent and the finish are visible.
		shadowOf(android.os.Looper.getMainLooper()).idle();
		assertEquals(android.provider.Settings.ACTION_WIRELESS_SETTINGS, shadowOf(a).getNextStartedActivity().getAction());
		assertTrue(a.isFinishing());
		NavShowActivity b = open("3.5");
		b.findViewById(R.id.home_news_return).performClick();
		assertTrue(b.isFinishing());
		NavShowActivity c = open("3.5");
		// A back key press finishes the screen just as the return button does.
		c.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(c.isFinishing());
	}
}
