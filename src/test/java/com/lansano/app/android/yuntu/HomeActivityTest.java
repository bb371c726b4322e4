/*
 * Robolectric checks of the home screen against a stub server that is started once per class. Each
 * tab and the refresh button are clicked, and the activity each one starts is read back along with
 * its extras. The search panel is toggled, then used to open a picture list filtered by keyword.
 */
package com.lansano.app.android.yuntu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {
	@BeforeClass
	public static void server() throws Exception {
		TestSupport.startServer();
	}

	@AfterClass
	public static void stop() {
		TestSupport.stopServer();
	}

	/**
	 * Returns the intent the click started. The intent is taken off Robolectric's started-activity
	 * queue, so each later click reads its own intent.
	 */
	static Intent click(HomeActivity home, int id) {
		home.findViewById(id).performClick();
		return shadowOf(home).getNextStartedActivity();
	}

	@Test
	public void tabsOpenTheirScreens() throws Exception {
		HomeActivity home = TestSupport.launchToHome();
		// Both the home tab and the refresh button restart HomeActivity itself.
		assertEquals(HomeActivity.class.getName(), click(home, R.id.imgHome).getComponent().getClassName());
		assertEquals(HomeActivity.class.getName(), click(home, R.id.imgRefresh).getComponent().getClassName());
		assertEquals(PicMapActivity.class.getName(), click(home, R.id.imgPicsMap).getComponent().getClassName());
		assertEquals(YunpaiActivity.class.getName(), click(home, R.id.imgYunpai).getComponent().getClassName());
		assertEquals(MoreActivity.class.getName(), click(home, R.id.imgMore).getComponent().getClassName());
		Intent topics = click(home, R.id.imgNews);
		assertEquals(NewsActivity.class.getName(), topics.getComponent().getClassName());
		// The extras are compared as strings, so the topics screen must receive them as string
		// extras, not numbers.
		assertEquals("1", topics.getStringExtra("ismodal"));
		assertEquals("7", topics.getStringExtra("newstype"));
		assertEquals("专题", topics.getStringExtra("newstypename"));
		// At least one of the tab clicks finished the home screen.
		assertTrue(home.isFinishing());
	}

	@Test
	public void searchListsMatchingPictures() throws Exception {
		HomeActivity home = TestSupport.launchToHome();
		View panel = home.findViewById(R.id.homeSearch);
		home.findViewById(R.id.btnSearchNav).performClick();
		assertEquals(View.VISIBLE, panel.getVisibility());
		home.findViewById(R.id.btnSearchNav).performClick();
		// Any non-visible state passes, GONE or INVISIBLE.
		assertTrue(panel.getVisibility() != View.VISIBLE);
		((EditText) home.findViewById(R.id.searchkeywordedit)).setText("西湖");
		home.findViewById(R.id.ivSearch).performClick();
		// The activity the search starts is cast to PicListActivity, so a different target fails
		// here with a ClassCastException.
		PicListActivity list = (PicListActivity) TestSupport.startNext(home);
		assertEquals("云图", ((TextView) list.findViewById(R.id.textView_title)).getText().toString());
		// The pictures arrive after the screen is shown, so the size is checked only once the list
		// is non-empty.
		TestSupport.waitFor(() -> !list.pictureList.isEmpty());
		assertEquals(1, list.pictureList.size());
		assertEquals("西湖游船", ((NewsItem) list.pictureList.get(0)).getTitle());
	}
}
