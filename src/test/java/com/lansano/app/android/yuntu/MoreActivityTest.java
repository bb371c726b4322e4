/*
 * Robolectric checks of the More screen and the screens it opens: about and statement pages,
 * favourites, uploads, feedback and WeChat sharing. The stub server runs for the whole class. The
 * favourites and uploads tests seed rows straight into the app's SQLite file and then count the
 * rows again after deleting through the UI. Navigation is checked through the intents the tabs
 * start.
 */
package com.lansano.app.android.yuntu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.tencent.mm.sdk.openapi.WXApiStandIn;

import java.io.File;
import java.nio.file.Files;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MoreActivityTest {
	/**
	 * Path of the app's database file, opened directly so tests can seed and count rows behind the
	 * UI.
	 */
	static final String DB = "/data/data/com.lansano.app.android.yuntu/data/yuntu.db";

	@BeforeClass
	public static void server() throws Exception {
		TestSupport.startServer();
	}

	@AfterClass
	public static void stop() {
		TestSupport.stopServer();
	}

	static MoreActivity more() {
		// setup drives the activity through create, start and resume, so its views and listeners
		// exist before any click.
		return Robolectric.buildActivity(MoreActivity.class).setup().get();
	}

	/**
	 * Clicks the button and hands the activity it started to TestSupport.startNext, which returns
	 * it for further checks.
	 */
	static Activity open(Activity from, int id) throws Exception {
		from.findViewById(id).performClick();
		return TestSupport.startNext(from);
	}

	static void assertTab(Activity a, int id, Class<?> cls) {
		a.findViewById(id).performClick();
		assertEquals(cls.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
	}

	/**
	 * Resource id the ImageView's drawable was created from. This tells the nohead placeholder
	 * from a loaded thumbnail, and the done icon from the edit icon.
	 */
	static int icon(View v) {
		return shadowOf(((ImageView) v).getDrawable()).getCreatedFromResId();
	}

	@Test
	public void moreShowsVersionAndOpensTabs() {
		MoreActivity more = more();
		// The version label is built from the fixed prefix and the version text.
		assertEquals("当前版本V1.0", ((TextView) more.findViewById(R.id.item_version)).getText().toString());
		assertTab(more, R.id.imgHome, HomeActivity.class);
		assertTab(more, R.id.imgPicsMap, PicMapActivity.class);
		assertTab(more, R.id.imgYunpai, YunpaiActivity.class);
		assertTab(more, R.id.imgNews, NewsActivity.class);
		assertTrue(more.isFinishing());
	}

	@Test
	public void aboutAndStatementShowTheirAssets() throws Exception {
		MoreActivity more = more();
		int[] buttons = {R.id.imgAppUpdate, R.id.imgAppStatement};
		String[][] pages = {{"关于", "about_soft.html"}, {"声明", "about_statement.html"}};
		for (int i = 0; i < 2; i++) {
			Activity web = open(more, buttons[i]);
			assertEquals(pages[i][0], ((TextView) web.findViewById(R.id.home_news_title)).getText().toString());
			// The expected page is read as UTF-8 from src/main/assets, relative to the test's
			// working directory, so the WebView must receive the asset byte for byte.
			String html = new String(Files.readAllBytes(new File("src/main/assets/" + pages[i][1]).toPath()), "UTF-8");
			assertEquals(html, shadowOf((android.webkit.WebView) web.findViewById(R.id.homeWebView)).getLastLoadDataWithBaseURL().data);
			assertTab(web, R.id.imgMore, MoreActivity.class);
			web.findViewById(R.id.home_news_return).performClick();
			assertTrue(web.isFinishing());
		}
	}

	static SQLiteDatabase db() {
		// Both tables are emptied first, so each test sees only the row it inserts and the later
		// count starts from zero. The caller closes the returned handle.
		SQLiteDatabase db = new DatabaseHelper(org.robolectric.RuntimeEnvironment.getApplication(), DB).getWritableDatabase();
		db.execSQL("DELETE FROM favorite");
		db.execSQL("DELETE FROM snapinfo");
		return db;
	}

	static long count(String table) {
		// A separate read-only handle is opened and closed per call, so the count sees what the
		// activity committed.
		SQLiteDatabase db = new DatabaseHelper(org.robolectric.RuntimeEnvironment.getApplication(), DB).getReadableDatabase();
		long n = android.database.DatabaseUtils.queryNumEntries(db, table);
		db.close();
		return n;
	}

	@Test
	public void favouritesShowServerThumbnailsAndDeleteInEditMode() throws Exception {
		SQLiteDatabase db = db();
		// createTime carries milliseconds. The row checked below shows it trimmed to seconds,
		// 2024-05-01 10:20:30.
		db.execSQL("INSERT INTO favorite(oid,objectname,createTime,addr,imgurl) VALUES(?,?,?,?,?)",
				new Object[] {"1", "西湖", "2024-05-01 10:20:30.123", "杭州", "pic1.png"});
		db.close();
		Activity fav = open(more(), R.id.imgFavSubmedicalConsultZero);
		final ListView list = (ListView) fav.findViewById(R.id.favoritelist);
		TestSupport.waitFor(() -> list.getChildCount() == 1);
		final View row = list.getChildAt(0);
		assertEquals("西湖", ((TextView) row.findViewById(R.id.projectTitle)).getText().toString());
		assertEquals("2024-05-01 10:20:30", ((TextView) row.findViewById(R.id.updateDetail)).getText().toString());
		assertEquals("杭州", ((TextView) row.findViewById(R.id.projectRemark)).getText().toString());
		// imgurl is relative, so the thumbnail comes from the stub server. The test waits until
		// the drawable is no longer the nohead placeholder.
		TestSupport.waitFor(() -> icon(row.findViewById(R.id.teamPoster)) != R.drawable.nohead);

		View toggle = fav.findViewById(R.id.toggleBtn);
		// The first toggle enters edit mode, switches the icon to done and reveals each row's
		// delete button. The second toggle returns to the edit icon.
		toggle.performClick();
		assertEquals(R.drawable.done, icon(toggle));
		TestSupport.waitFor(() -> list.getChildAt(0).findViewById(R.id.deleteBtn).getVisibility() == View.VISIBLE);
		list.getChildAt(0).findViewById(R.id.deleteBtn).performClick();
		TestSupport.waitFor(() -> list.getChildCount() == 0);
		// The delete removed the row from the favorite table, not only from the list.
		assertEquals(0, count("favorite"));
		toggle.performClick();
		assertEquals(R.drawable.edit, icon(toggle));

		assertTab(fav, R.id.imageView_home, HomeActivity.class);
		assertTab(fav, R.id.imageView_picmap, PicMapActivity.class);
		assertTab(fav, R.id.imageView_yunpai, YunpaiActivity.class);
		assertTab(fav, R.id.imageView_news, NewsActivity.class);
		assertTab(fav, R.id.imageView_more, MoreActivity.class);
	}

	@Test
	public void uploadsShowLocalImagesAndDelete() throws Exception {
		SQLiteDatabase db = db();
		db.execSQL("INSERT INTO snapinfo(snaptitle,snaptime,snapaddr,imgurl) VALUES(?,?,?,?)",
				new Object[] {"我的照片", "2024-05-02 08:00:00", "上海", new File(TestSupport.dataDir, "upload/pic2.png").getPath()});
		db.close();
		Activity fav = open(more(), R.id.imgFavSubmedicalConsult);
		final ListView list = (ListView) fav.findViewById(R.id.favoritelist);
		TestSupport.waitFor(() -> list.getChildCount() == 1);
		assertEquals("我的照片", ((TextView) list.getChildAt(0).findViewById(R.id.projectTitle)).getText().toString());
		assertTrue(((BitmapDrawable) ((ImageView) list.getChildAt(0).findViewById(R.id.teamPoster)).getDrawable()).getBitmap() != null);
		fav.findViewById(R.id.toggleBtn).performClick();
		TestSupport.waitFor(() -> list.getChildAt(0).findViewById(R.id.deleteBtn).getVisibility() == View.VISIBLE);
		list.getChildAt(0).findViewById(R.id.deleteBtn).performClick();
		TestSupport.waitFor(() -> list.getChildCount() == 0);
		assertEquals(0, count("snapinfo"));
		fav.findViewById(R.id.textView_back).performClick();
		assertTrue(fav.isFinishing());
	}

	@Test
	public void feedbackGoesToServerAndCancelSendsNothing() throws Exception {
		MoreActivity more = more();
		Activity fk = open(more, R.id.imgAppFeedback);
		((EditText) fk.findViewById(R.id.fanKuiContent)).setText("图片很好 & 快");
		((EditText) fk.findViewById(R.id.lianxiway)).setText("qq 12345");
		fk.findViewById(R.id.fankuisubmit).performClick();
		TestSupport.waitFor(() -> "反馈已提交，感谢您的支持！".equals(ShadowToast.getTextOfLatestToast()));
		// The stub server keeps submitted feedback in this file, and both fields must appear in
		// it.
		File kept = new File(TestSupport.dataDir, "feedback.txt");
		String stored = new String(Files.readAllBytes(kept.toPath()), "UTF-8");
		assertTrue(stored, stored.contains("图片很好 & 快") && stored.contains("qq 12345"));

		Activity cancel = open(more, R.id.imgAppFeedback);
		cancel.findViewById(R.id.fankuicancel).performClick();
		assertTrue(cancel.isFinishing());
		// Cancelling finishes the screen and leaves the stored feedback unchanged, so nothing was
		// sent.
		assertEquals(stored, new String(Files.readAllBytes(kept.toPath()), "UTF-8"));
	}

	@Test
	public void shareSendsAppTextToWeChat() {
		MoreActivity more = more();
		more.findViewById(R.id.imgBtnShare).performClick();
		ShadowAlertDialog panel = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
		CharSequence[] items = panel.getItems();
		// WeChat is the last item of the share dialog.
		assertEquals("微信", items[items.length - 1].toString());
		panel.clickOnItem(items.length - 1);
		String text = "我正在使用[云图],浏览美图，即时分享，你也装一个吧！地址：" + more.getString(R.string.appurl);
		// WXApiStandIn records the last request, whose description must be the fixed share text
		// followed by the appurl string.
		assertEquals(text, WXApiStandIn.lastRequest.message.description);
	}
}
