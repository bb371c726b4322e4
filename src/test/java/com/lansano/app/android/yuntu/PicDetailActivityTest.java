/*
 * Drives PicDetailActivity under Robolectric against the stub server that TestSupport starts once
 * for the class, on a fresh copy of the sample data. Most tests reach the screen through loaded(),
 * which goes through the real launch path to the home screen, opens article 1 and waits until the
 * pager counter reads "1/2". The checks cover on-screen text, visibility toggles, toasts, and the
 * records the server writes into the copied data folder, which file() reads back. Because the
 * server and data folder are shared by every test in the class, records written by one test stay
 * on disk for the rest of the run.
 */
package com.lansano.app.android.yuntu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.lansano.app.android.yuntu.photoview.PhotoView;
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
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PicDetailActivityTest {
	/**
	 * Class-level setup gives one server and one data copy to all tests; stop() shuts the server
	 * down after the last one.
	 */
	@BeforeClass
	public static void server() throws Exception {
		TestSupport.startServer();
	}

	@AfterClass
	public static void stop() {
		TestSupport.stopServer();
	}

	/** Starts the app as a user does (its globals set), then opens the detail of article id as the news list does. */
	static PicDetailActivity open(String id) throws Exception {
		// launchToHome runs MainActivity and the screen it starts before home, so whatever
		// app-wide state they set is in place before the detail screen opens.
		Activity home = TestSupport.launchToHome();
		// "id" chooses the article, while "cid" and "pictypename" are only carried along; "风景"
		// reappears at the end of the share text checked below.
		Intent i = new Intent(home, PicDetailActivity.class).putExtra("id", id).putExtra("cid", "7").putExtra("pictypename", "风景");
		// setup() runs the whole create-to-visible sequence, which triggers the load, but the
		// result only arrives later through the main looper.
		return Robolectric.buildActivity(PicDetailActivity.class, i).setup().get();
	}

	static PicDetailActivity loaded() throws Exception {
		final PicDetailActivity a = open("1");
		// The counter reading "1/2" shows that both pictures of article 1 arrived and the first
		// page is current; waitFor idles the looper until then, failing after 15 s.
		TestSupport.waitFor(() -> "1/2".equals(text(a, R.id.textView_content_title)));
		return a;
	}

	static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	static String file(String name) throws Exception {
		File f = new File(TestSupport.dataDir, name);
		// Returns "" when the server has not written the file yet, so the callers' contains checks
		// fail with the text shown rather than with an I/O error.
		return f.exists() ? new String(Files.readAllBytes(f.toPath()), "UTF-8") : "";
	}

	static int visibility(Activity a, int id) {
		return a.findViewById(id).getVisibility();
	}

	static void tap(View v) {
		long t = SystemClock.uptimeMillis();
		// Sends a raw down/up pair at (5,5), 10 ms apart, so the page's own touch handling sees a
		// tap; performClick would bypass it.
		v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 5, 0));
		v.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_UP, 5, 5, 0));
	}

	@Test
	public void showsArticleAndPagesPictures() throws Exception {
		final PicDetailActivity a = loaded();
		// These view ids do not match what they show: textView_date holds the title,
		// textView_source a count, textView_commentcount the date and textView_favcount the
		// address.
		assertEquals("西湖晨雾", text(a, R.id.textView_date));
		assertEquals("13", text(a, R.id.textView_source));
		assertEquals("2013-06-01", text(a, R.id.textView_commentcount));
		assertEquals("杭州市上城区", text(a, R.id.textView_favcount));
		// Built as "<title>（<picture number>）", then a carriage return, then the article's
		// introduction.
		assertEquals("西湖晨雾（1）\r关于“西湖晨雾”的介绍。", text(a, R.id.textView_content));
		assertEquals(3.5f, ((RatingBar) a.findViewById(R.id.ratingBar_rating)).getRating(), 0.01);
		ViewPager pager = (ViewPager) a.findViewById(R.id.picdetail_viewpager);
		final PhotoView page = (PhotoView) pager.getChildAt(0);
		// Waiting for the first page's drawable ensures the picture download has finished before
		// the test pages on.
		TestSupport.waitFor(() -> page.getDrawable() != null);
		// Changing the page updates the counter, address and caption at once, so no wait is needed
		// before the next checks.
		pager.setCurrentItem(1);
		assertEquals("2/2", text(a, R.id.textView_content_title));
		assertEquals("杭州市拱墅区", text(a, R.id.textView_favcount));
		assertEquals("西湖晨雾（2）\r关于“西湖晨雾”的介绍。", text(a, R.id.textView_content));
	}

	@Test
	public void missingArticleToastsAndCloses() throws Exception {
		// The sample data has no article "999", so the screen shows a toast and finishes itself.
		final PicDetailActivity a = open("999");
		TestSupport.waitFor(() -> a.isFinishing());
		assertEquals("抱歉，该云图没有发布！", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void tapsShowAndHideBars() throws Exception {
		PicDetailActivity a = loaded();
		View page = ((ViewPager) a.findViewById(R.id.picdetail_viewpager)).getChildAt(0);
		// A tap on the picture hides the operation and comment bars with INVISIBLE, and a second
		// tap shows them again.
		tap(page);
		assertEquals(View.INVISIBLE, visibility(a, R.id.layout_operation));
		assertEquals(View.INVISIBLE, visibility(a, R.id.layout_comments));
		tap(page);
		assertEquals(View.VISIBLE, visibility(a, R.id.layout_operation));
		assertEquals(View.VISIBLE, visibility(a, R.id.layout_comments));
		// imageView_pic is a separate toggle that uses GONE, acting on the toolbar and
		// RelativeLayout02.
		a.findViewById(R.id.imageView_pic).performClick();
		assertEquals(View.GONE, visibility(a, R.id.toolbarLayout));
		assertEquals(View.GONE, visibility(a, R.id.RelativeLayout02));
		a.findViewById(R.id.imageView_pic).performClick();
		assertEquals(View.VISIBLE, visibility(a, R.id.toolbarLayout));
		assertEquals(View.VISIBLE, visibility(a, R.id.RelativeLayout02));
		a.findViewById(R.id.imageView_list).performClick();
		assertEquals(View.VISIBLE, visibility(a, R.id.layout_rating));
		a.findViewById(R.id.imageView_list).performClick();
		assertEquals(View.GONE, visibility(a, R.id.layout_rating));
	}

	@Test
	public void rateSendsStarsAndHidesBar() throws Exception {
		final PicDetailActivity a = loaded();
		// Opening the rating panel first puts the stars and submit button on screen.
		a.findViewById(R.id.imageView_list).performClick();
		((RatingBar) a.findViewById(R.id.ratingBar_rating)).setRating(5);
		a.findViewById(R.id.imageView_rebutton).performClick();
		// The rating is posted in the background, and the toast appears only once the server has
		// answered.
		TestSupport.waitFor(() -> "评价已提交！".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(View.GONE, visibility(a, R.id.layout_rating));
		String kept = file("ratings.txt");
		// The star count reaches the server as the string "5.0", a float as formatted by the app.
		assertTrue(kept, kept.contains("\"id\":\"1\"") && kept.contains("\"star\":\"5.0\""));
	}

	@Test
	public void commentDialogChecksSendsAndCancels() throws Exception {
		PicDetailActivity a = loaded();
		a.findViewById(R.id.imageView_commentbutton).performClick();
		Dialog d = ShadowDialog.getLatestDialog();
		// Submitting with empty fields only shows the phone-required toast and leaves the dialog
		// open.
		d.findViewById(R.id.imageView_rebutton).performClick();
		assertEquals("需要您填写联系电话，谢谢！", ShadowToast.getTextOfLatestToast());
		((EditText) d.findViewById(R.id.pjsy)).setText("张三");
		((EditText) d.findViewById(R.id.pjtel)).setText("13900000000");
		((EditText) d.findViewById(R.id.editText_comments)).setText("想要这张");
		d.findViewById(R.id.imageView_rebutton).performClick();
		// A successful submit removes dialog 0 even before the server replies.
		assertNull(shadowOf(a).getDialogById(0)); // Robolectric's removeDialog drops it without the dismiss
		TestSupport.waitFor(() -> "申购已提交！".equals(ShadowToast.getTextOfLatestToast()));
		String kept = file("comments.txt");
		// Exactly one stored line: the first, refused submit sent nothing.
		assertTrue(kept, kept.trim().split("\n").length == 1 && kept.contains("想要这张") && kept.contains("13900000000") && kept.contains("\"id\":\"1\""));
		// Reopening shows a new dialog, and cancel removes it the same way.
		a.findViewById(R.id.imageView_commentbutton).performClick();
		d = ShadowDialog.getLatestDialog();
		assertTrue(d.isShowing());
		d.findViewById(R.id.imageView_comment_cancel).performClick();
		assertNull(shadowOf(a).getDialogById(0));
	}

	@Test
	public void favouriteIsStoredOnceAndListed() throws Exception {
		PicDetailActivity a = loaded();
		a.findViewById(R.id.imageView_favbutton).performClick();
		// Two clicks, yet the favourites list below holds one entry, so the second click adds no
		// duplicate while the latest toast still reports success.
		a.findViewById(R.id.imageView_favbutton).performClick();
		assertEquals("添加收藏成功！", ShadowToast.getTextOfLatestToast());
		Intent i = new Intent(a, FavoriteActivity.class).putExtra("infotag", "0");
		FavoriteActivity f = Robolectric.buildActivity(FavoriteActivity.class, i).setup().get();
		ListView list = (ListView) f.findViewById(R.id.favoritelist);
		assertEquals(1, list.getCount());
		assertEquals("西湖晨雾", text(f, R.id.projectTitle));
		assertEquals("杭州市上城区", text(f, R.id.projectRemark));
		final ImageView thumb = (ImageView) list.getChildAt(0).findViewById(R.id.teamPoster);
		// The thumbnail starts as the nohead resource; a different drawable means the picture has
		// loaded.
		TestSupport.waitFor(() -> shadowOf(thumb.getDrawable()).getCreatedFromResId() != R.drawable.nohead);
	}

	static String shareToWeChat(Activity a, int button) {
		a.findViewById(button).performClick();
		ShadowAlertDialog panel = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
		// lastIndexOf chooses the last "微信" entry if the label occurs more than once; the returned
		// text is the description of the last request WXApiStandIn recorded.
		panel.clickOnItem(Arrays.asList(panel.getItems()).lastIndexOf("微信"));
		return WXApiStandIn.lastRequest.message.description;
	}

	/** The WeChat entry is added to the panel once a run; each later share still sends its own text. */
	@Test
	public void eachShareSendsItsOwnTextToWeChat() throws Exception {
		PicDetailActivity a = loaded();
		String sent = shareToWeChat(a, R.id.imageView_sharebutton);
		// The description ends with "关注了：", then the pictypename extra, a space and the article
		// title.
		assertTrue(sent, sent.endsWith("关注了：风景 西湖晨雾"));
		// A second screen shares through the same panel; its request must carry its own text, not
		// the detail screen's.
		MoreActivity more = Robolectric.buildActivity(MoreActivity.class).setup().get();
		sent = shareToWeChat(more, R.id.imgBtnShare);
		assertEquals("我正在使用[云图],浏览美图，即时分享，你也装一个吧！地址：" + more.getString(R.string.appurl), sent);
	}

	@Test
	public void backCloses() throws Exception {
		PicDetailActivity a = loaded();
		a.findViewById(R.id.textView_back).performClick();
		assertTrue(a.isFinishing());
	}
}
