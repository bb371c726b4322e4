/*
 * Tests PicListActivity, the two-column picture list, against the stub server. Class setup
 * enlarges the copied articles.json so that type 11 spans two pages. open() passes the extras the
 * home search uses and waits for the first cells. cells() reads the grid out of the list's first
 * child, and drag() sends raw touches to scroll or pull. Tests that edit articles.json restore it
 * in finally, so later tests see the enlarged data.
 */
package com.lansano.app.android.yuntu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PicListActivityTest {
	/**
	 * The copied articles.json inside TestSupport.dataDir; tests read and rewrite it in place.
	 */
	static File articles;

	/** Type 11 gets 20 more rows "湖景1".."湖景20": 32 in all, so a second page exists. */
	@BeforeClass
	public static void server() throws Exception {
		TestSupport.startServer();
		articles = new File(TestSupport.dataDir, "articles.json");
		JSONObject data = new JSONObject(read());
		for (int i = 1; i <= 20; i++) {
			// Row index 8 serves as the template, deep-copied through toString. The copies get ids
			// 101 to 120 and titles 湖景1 to 湖景20, and every other field stays as in row 8.
			data.getJSONArray("rows").put(new JSONObject(data.getJSONArray("rows").getJSONObject(8).toString())
					.put("id", "" + (100 + i)).put("title", "湖景" + i));
		}
		write(data.toString());
	}

	@AfterClass
	public static void stop() {
		TestSupport.stopServer();
	}

	static String read() throws Exception {
		return new String(Files.readAllBytes(articles.toPath()), StandardCharsets.UTF_8);
	}

	static void write(String s) throws Exception {
		Files.write(articles.toPath(), s.getBytes(StandardCharsets.UTF_8));
	}

	/** Starts the list as HomeActivity's SearchClickListener does, and waits for the first page. */
	static PicListActivity open(String type, String name, String keyword) throws Exception {
		// "newstitle" carries the keyword that the list shows in its hint box and uses for the
		// first query.
		Intent i = new Intent().putExtra("newstype", type).putExtra("newstypename", name).putExtra("newstitle", keyword);
		PicListActivity a = Robolectric.buildActivity(PicListActivity.class, i).setup().get();
		TestSupport.waitFor(() -> cells(a).size() > 0);
		return a;
	}

	/** The cells shown, column by column. */
	static List<View> cells(PicListActivity a) {
		// The list's first child holds everything: child 0 is the pull-down header TextView and
		// child 1 a row whose two children are the columns.
		ViewGroup row = (ViewGroup) ((ViewGroup) a.listView.getChildAt(0)).getChildAt(1);
		List<View> out = new ArrayList<View>();
		// Left column first and then the right, so index 0 is the top of the left column.
		for (int c = 0; c < 2; c++) {
			ViewGroup column = (ViewGroup) row.getChildAt(c);
			for (int i = 0; i < column.getChildCount(); i++) {
				out.add(column.getChildAt(i));
			}
		}
		return out;
	}

	static String text(View v, int id) {
		return ((TextView) v.findViewById(id)).getText().toString();
	}

	static View cell(PicListActivity a, String title) {
		for (View v : cells(a)) {
			if (text(v, R.id.item_title).equals(title)) {
				return v;
			}
		}
		// The message names the missing title, so a failed lookup is easy to read.
		throw new AssertionError(title);
	}

	static TextView header(PicListActivity a) {
		return (TextView) ((ViewGroup) a.listView.getChildAt(0)).getChildAt(0);
	}

	/** A finger drag on the list from y1 to y2, lifted a second later (no fling). */
	static void drag(PicListActivity a, int y1, int y2) {
		long t = SystemClock.uptimeMillis();
		a.listView.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, y1, 0));
		// The lift comes a full second after the last move, which keeps the release velocity near
		// zero and prevents a fling; for 400 to -5000 the middle move is at y = -2300.
		a.listView.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 100, (y1 + y2) / 2, 0));
		a.listView.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 100, y2, 0));
		a.listView.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_UP, 100, y2, 0));
	}

	@Test
	public void loadsFirstPageInTwoColumnsWithHalfWidthThumbnails() throws Exception {
		PicListActivity a = open("11", "云图", "湖");
		assertEquals("湖", ((EditText) a.findViewById(R.id.editText_hint)).getText().toString());
		assertEquals("云图", text(a.getWindow().getDecorView(), R.id.textView_title));
		// The first page holds 20 cells, and the next line checks that they are spread over both
		// columns.
		assertEquals(20, cells(a).size());
		assertTrue(cells(a).get(0).getParent() != cells(a).get(19).getParent());
		View first = cell(a, "平湖秋月");
		assertEquals("编辑2", text(first, R.id.item_news_name));
		ImageView photo = (ImageView) first.findViewById(R.id.item_news_photo);
		// The tag carries the thumbnail URL on the server's port 18080, with "_s" added to the
		// picture name.
		assertEquals("http://127.0.0.1:18080/app/upload/pic2_s.png", photo.getTag());
		int half = ((GlobalApp) a.getApplication()).getGscreenwidth() / 2;
		assertEquals(half, photo.getLayoutParams().width);
		// Width is half the screen width stored in GlobalApp and height keeps a 64:48 ratio; for a
		// 480-wide screen that is 240 wide and 240 * 64 / 48 = 320 high.
		assertEquals(half * 64 / 48, photo.getLayoutParams().height);
		TestSupport.waitFor(() -> ((ImageView) cell(a, "平湖秋月").findViewById(R.id.item_news_photo)).getDrawable() != null);
	}

	@Test
	public void pullDownReloadsFirstPageAndHidesHeader() throws Exception {
		PicListActivity a = open("11", "云图", "");
		String before = read();
		// The edit is made after the first load, so "断桥新雪" can only appear through a reload;
		// finally restores the file even if the test fails.
		write(before.replace("断桥残雪", "断桥新雪"));
		try {
			// A 300 px pull downward at the top of the list exposes the header, which shows the
			// refreshing label once the finger lifts.
			drag(a, 100, 400);
			assertEquals("正在刷新...", header(a).getText().toString());
			TestSupport.waitFor(() -> text(cells(a).get(0), R.id.item_title).equals("断桥新雪"));
		} finally {
			write(before);
		}
		// The refresh replaces the cells rather than adding to them, then collapses the header to
		// height 0 and resets its label.
		assertEquals(20, cells(a).size());
		assertEquals(0, header(a).getLayoutParams().height);
		assertEquals("下拉可以刷新", header(a).getText().toString());
	}

	@Test
	public void scrollingToEndAppendsNextPageThenAgainFindsNoMore() throws Exception {
		PicListActivity a = open("11", "云图", "");
		// The long upward drag reaches the end of the list, which loads page two: 20 + 12 = 32
		// cells.
		drag(a, 400, -5000);
		TestSupport.waitFor(() -> cells(a).size() != 20);
		assertEquals(32, cells(a).size());
		cell(a, "湖景20");
		// The first cell is unchanged, so page two was appended.
		assertEquals("断桥残雪", text(cells(a).get(0), R.id.item_title));
		// There is no third page, so the list shows a toast and keeps 32 cells.
		drag(a, 400, -5000);
		TestSupport.waitFor(() -> "暂无更多内容！".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(32, cells(a).size());
	}

	@Test
	public void switchTogglesSearchBarAndSearchReloadsWithTrimmedKeyword() throws Exception {
		PicListActivity a = open("11", "云图", "");
		View bar = a.findViewById(R.id.layout_search);
		assertEquals(View.GONE, bar.getVisibility());
		a.findViewById(R.id.imageView_switch).performClick();
		assertEquals(View.VISIBLE, bar.getVisibility());
		((EditText) a.findViewById(R.id.searchkeywordedit)).setText("  湖景1 ");
		a.findViewById(R.id.imageView_search).performClick();
		TestSupport.waitFor(() -> cells(a).size() == 11);
		for (View v : cells(a)) {
			assertTrue(text(v, R.id.item_title).startsWith("湖景1"));
		}
		a.findViewById(R.id.imageView_switch).performClick();
		assertEquals(View.GONE, bar.getVisibility());
	}

	@Test
	public void cellOpensDetailOrNavShowForType13() throws Exception {
		PicListActivity a = open("11", "云图", "湖");
		// In type 11 a cell opens PicDetailActivity with the article id, the list's type as "cid"
		// and its type name as "pictypename".
		cell(a, "西湖游船").performClick();
		Intent i = shadowOf(a).getNextStartedActivity();
		assertEquals(PicDetailActivity.class.getName(), i.getComponent().getClassName());
		assertEquals("19", i.getStringExtra("id"));
		assertEquals("11", i.getStringExtra("cid"));
		assertEquals("云图", i.getStringExtra("pictypename"));
		// In type 13 a cell opens NavShowActivity instead, with "newsid", the title and the bare
		// image file name.
		PicListActivity nav = open("13", "导航", "");
		cell(nav, "老城光影").performClick();
		i = shadowOf(nav).getNextStartedActivity();
		assertEquals(NavShowActivity.class.getName(), i.getComponent().getClassName());
		assertEquals("22", i.getStringExtra("newsid"));
		assertEquals("老城光影", i.getStringExtra("newstitle"));
		assertEquals("pic2.png", i.getStringExtra("imgurl"));
	}

	@Test
	public void tabsOpenTheirScreensAndExitCloses() throws Exception {
		PicListActivity a = open("11", "云图", "");
		int[] tabs = { R.id.imageView_home, R.id.imageView_picmap, R.id.imageView_yunpai, R.id.imageView_news, R.id.imageView_more };
		Class<?>[] screens = { HomeActivity.class, PicMapActivity.class, YunpaiActivity.class, NewsActivity.class, MoreActivity.class };
		// Each tab starts its own screen; by the end of the loop the list is finishing, so a new
		// list is opened to test the exit button.
		for (int t = 0; t < tabs.length; t++) {
			a.findViewById(tabs[t]).performClick();
			assertEquals(screens[t].getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
		}
		assertTrue(a.isFinishing());
		PicListActivity b = open("11", "云图", "");
		b.findViewById(R.id.imageView_exit).performClick();
		assertTrue(b.isFinishing());
	}
}
