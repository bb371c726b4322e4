/*
 * Robolectric checks of the news list against the stub server. The tests cover loading the first
 * page with thumbnails, pull-to-refresh, footer and end-of-list paging, keyword search, which
 * screen a row opens for each type, the no-network dialog, and the topics default with its tabs.
 * Some tests edit the server's articles file and always restore it in a finally block, so later
 * tests see the sample data.
 */
package com.lansano.app.android.yuntu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityThread;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.function.UnaryOperator;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class NewsActivityTest {
	@BeforeClass
	public static void server() throws Exception {
		TestSupport.startServer();
	}

	@AfterClass
	public static void stop() {
		TestSupport.stopServer();
	}

	/**
	 * Touch mode is set before the build so the list handles taps and drags as on a device. The
	 * method returns only after the first page is in newsList and at least one row is laid out.
	 */
	static NewsActivity open(String ismodal, String type, String name) throws Exception {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewsActivity.class)
				.putExtra("ismodal", ismodal).putExtra("newstype", type).putExtra("newstypename", name);
		// touch mode, as on a phone
		((ActivityThread) RuntimeEnvironment.getActivityThread()).getInstrumentation().setInTouchMode(true);
		NewsActivity a = Robolectric.buildActivity(NewsActivity.class, intent).setup().get();
		TestSupport.waitFor(() -> a.newsList.size() > 0 && a.pullDownView.getListView().getChildCount() > 0);
		return a;
	}

	static String text(View v, int id) {
		return ((TextView) v.findViewById(id)).getText().toString();
	}

	static String title(NewsActivity a, int i) {
		return ((NewsItem) a.newsList.get(i)).getTitle();
	}

	static void touch(View v, int action, int y) {
		// Builds a single-pointer event at x 100 and the given y. Down time 0 is enough for the
		// list's own drag handling.
		v.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, 100, y, 0));
	}

	/** Edits the server's articles, returns the old ones. */
	static String articles(UnaryOperator<String> edit) throws Exception {
		// The stub server reads this file, so an edit changes what the next request returns.
		Path p = new File(TestSupport.dataDir, "articles.json").toPath();
		String old = new String(Files.readAllBytes(p), StandardCharsets.UTF_8);
		Files.write(p, edit.apply(old).getBytes(StandardCharsets.UTF_8));
		return old;
	}

	@Test
	public void loadsFirstPageOfTheTypeWithThumbnails() throws Exception {
		NewsActivity a = open("1", "11", "风景");
		assertEquals("风景", a.titleView.getText().toString());
		// The first page holds 10 articles of type 11.
		assertEquals(10, a.newsList.size());
		View row = a.pullDownView.getListView().getChildAt(0);
		assertEquals("断桥残雪", text(row, R.id.item_title));
		assertEquals("编辑2", text(row, R.id.item_news_name));
		assertEquals("杭州市上城区", text(row, R.id.item_news_overview));
		ImageView photo = (ImageView) row.findViewById(R.id.item_news_photo);
		// pic1.png is 64 px wide, its "_s" thumbnail 32 px
		TestSupport.waitFor(() -> photo.getDrawable() instanceof BitmapDrawable
				&& ((BitmapDrawable) photo.getDrawable()).getBitmap().getWidth() == 32);
	}

	@Test
	public void pullingPastTheThresholdReloadsPageOne() throws Exception {
		NewsActivity a = open("1", "11", "风景");
		// Only the first title is renamed, so seeing 断桥新雪 proves page one was fetched again.
		String old = articles(s -> s.replace("断桥残雪", "断桥新雪"));
		try {
			ListView list = a.pullDownView.getListView();
			touch(list, MotionEvent.ACTION_DOWN, 100);
			touch(list, MotionEvent.ACTION_MOVE, 150);
			touch(list, MotionEvent.ACTION_MOVE, 250); // 150 px, past the header's 105
			assertEquals("松开可以刷新", a.pullDownView.tipsText.getText().toString());
			touch(list, MotionEvent.ACTION_UP, 250);
			// The refresh is complete once the first title is the new one and the header has
			// collapsed back to 0.
			TestSupport.waitFor(() -> title(a, 0).equals("断桥新雪") && a.pullDownView.headerHeight == 0);
			assertEquals(10, a.newsList.size());
			assertEquals(View.GONE, a.pullDownView.headerProgress.getVisibility());
			assertTrue(a.pullDownView.updateTimeText.getText().toString().startsWith("更新于："));
		} finally {
			articles(s -> old);
		}
	}

	@Test
	public void footerAndEndOfListLoadMorePages() throws Exception {
		NewsActivity a = open("1", "11", "风景");
		ListView list = a.pullDownView.getListView();
		// Position 10 is the footer row after the 10 loaded articles.
		View footer = list.getAdapter().getView(10, null, list);
		assertEquals("更多", text(footer, R.id.pulldown_footer_text));
		footer.performClick();
		// The footer click loads page two, which adds 2 more articles for a total of 12.
		TestSupport.waitFor(() -> a.newsList.size() == 12);
		assertEquals("城市天际线", title(a, 11));
		// Selecting position 12, the footer after 12 rows, brings the end of the list into view so
		// that an upward drag triggers load-more.
		list.setSelection(12);
		TestSupport.waitFor(() -> list.getLastVisiblePosition() == 12);
		touch(list, MotionEvent.ACTION_DOWN, 300);
		touch(list, MotionEvent.ACTION_MOVE, 250);
		// Page three has no articles, so a toast reports that there is no more content.
		TestSupport.waitFor(() -> "暂无更多内容！".equals(ShadowToast.getTextOfLatestToast()));
		TestSupport.waitFor(() -> !a.pullDownView.isLoadingMore);
		// Invalid JSON makes the page load fail. The test waits for the footer progress to hide,
		// then checks that the 12 rows remain.
		String old = articles(s -> "broken"); // a failed page keeps the rows
		try {
			footer.performClick();
			TestSupport.waitFor(() -> a.pullDownView.moreProgress.getVisibility() == View.GONE);
		} finally {
			articles(s -> old);
		}
		assertEquals(12, a.newsList.size());
	}

	@Test
	public void searchBarFiltersByTrimmedKeyword() throws Exception {
		NewsActivity a = open("1", "11", "风景");
		View bar = a.findViewById(R.id.layout_search);
		a.findViewById(R.id.imageView_switch).performClick();
		assertEquals(View.VISIBLE, bar.getVisibility());
		TextView keyword = (TextView) a.findViewById(R.id.keyword_edittext);
		// Surrounding spaces are trimmed, so the search runs for 西湖 and matches one article.
		keyword.setText("  西湖 ");
		a.findViewById(R.id.imageView_search).performClick();
		TestSupport.waitFor(() -> a.newsList.size() == 1);
		assertEquals("西湖游船", title(a, 0));
		// An empty keyword restores the unfiltered first page of 10.
		keyword.setText("");
		a.findViewById(R.id.imageView_search).performClick();
		TestSupport.waitFor(() -> a.newsList.size() == 10);
		a.findViewById(R.id.imageView_switch).performClick();
		assertEquals(View.GONE, bar.getVisibility());
	}

	@Test
	public void rowOpensPictureDetailOrForType13TheLink() throws Exception {
		NewsActivity a = open("1", "11", "风景");
		ListView list = a.pullDownView.getListView();
		// Type 11 rows open PicDetailActivity with the article id, the type id and the type name.
		list.performItemClick(list.getChildAt(0), 0, 0);
		Intent i = shadowOf(a).getNextStartedActivity();
		assertEquals(PicDetailActivity.class.getName(), i.getComponent().getClassName());
		assertEquals("9", i.getStringExtra("id"));
		assertEquals("11", i.getStringExtra("cid"));
		assertEquals("风景", i.getStringExtra("pictypename"));
		NewsActivity b = open("1", "13", "微影");
		list = b.pullDownView.getListView();
		// Type 13 rows open NavShowActivity instead, with the newsid, title and image extras.
		list.performItemClick(list.getChildAt(0), 0, 0);
		i = shadowOf(b).getNextStartedActivity();
		assertEquals(NavShowActivity.class.getName(), i.getComponent().getClassName());
		assertEquals("21", i.getStringExtra("newsid"));
		assertEquals("湖边影院", i.getStringExtra("newstitle"));
		assertEquals("pic1.png", i.getStringExtra("imgurl"));
	}

	@Test
	public void noNetworkDialogGoesBackOrOpensSettings() throws Exception {
		// With no active network, opening the screen shows a dialog. This setting stays in effect
		// for both screens opened in this test.
		shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		NewsActivity a = open("1", "11", "风景");
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick(); // 返回
		TestSupport.waitFor(a::isFinishing);
		NewsActivity b = open("1", "11", "风景");
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick(); // 打开网络
		TestSupport.waitFor(b::isFinishing);
		assertEquals(Settings.ACTION_WIRELESS_SETTINGS, shadowOf(b).getNextStartedActivity().getAction());
	}

	@Test
	public void opensAsTopicsByDefaultAndTabsLeadToTheOtherScreens() throws Exception {
		// With no type extras, the screen opens as topics: title 专题 and items of cid 7.
		NewsActivity a = open("0", null, null);
		assertEquals("专题", a.titleView.getText().toString());
		assertEquals("7", ((NewsItem) a.newsList.get(0)).getCid());
		assertTrue(a.findViewById(R.id.imageView_news).isSelected());
		int[] tabs = { R.id.imageView_home, R.id.imageView_picmap, R.id.imageView_yunpai, R.id.imageView_more };
		Class<?>[] screens = { HomeActivity.class, PicMapActivity.class, YunpaiActivity.class, MoreActivity.class };
		// Each tab starts its screen in order, and the news screen ends up finished.
		for (int k = 0; k < tabs.length; k++) {
			a.findViewById(tabs[k]).performClick();
			assertEquals(screens[k].getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
		}
		assertTrue(a.isFinishing());
	}
}
