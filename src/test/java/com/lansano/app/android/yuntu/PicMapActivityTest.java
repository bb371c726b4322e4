/*
 * Tests PicMapActivity. The map is centred on GlobalApp's stored coordinates and its markers come
 * from the stub server's pictures.json, held in overitem. A tapped marker opens PicOverlay's
 * shared popupOverlay. The markers reload when the map moves far enough, on locate, on refresh and
 * when a category is chosen. open() sets the location before setup, waits for the first markers
 * and returns the controller so that tests can drive pause and resume.
 */
package com.lansano.app.android.yuntu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.widget.ListView;

import com.baidu.platform.comapi.basestruct.GeoPoint;

import java.io.File;
import java.nio.file.Files;
import java.util.HashMap;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class PicMapActivityTest {
	@BeforeClass
	public static void server() throws Exception {
		TestSupport.startServer();
	}

	@AfterClass
	public static void stop() {
		TestSupport.stopServer();
	}

	/** Opens the map at the sample pictures (GlobalApp's location) and waits for the first markers. */
	static ActivityController<PicMapActivity> open() throws Exception {
		// Set before the activity is built so that the first centre and first query use these
		// values; 30.2741 is 30274100 in E6 units.
		GlobalApp.getInstance().setLatitude(30.2741);
		GlobalApp.getInstance().setLongitude(120.1551);
		ActivityController<PicMapActivity> c = Robolectric.buildActivity(PicMapActivity.class).setup();
		TestSupport.waitFor(() -> c.get().overitem.size() > 0);
		return c;
	}

	static String title(PicMapActivity map, int i) {
		// Each marker's data is a map, and its "title" entry gives the name compared in the tests.
		return ((HashMap<?, ?>) map.overitem.dataList.get(i)).get("title").toString();
	}

	@Test
	public void showsPicturesNearTheStartAsMarkers() throws Exception {
		PicMapActivity map = open().get();
		GeoPoint c = map.mMapView.getMapCenter();
		assertEquals(30274100, c.getLatitudeE6());
		assertEquals(120155100, c.getLongitudeE6());
		// The start point yields 34 markers, with article 1, "西湖晨雾", first.
		assertEquals(34, map.overitem.size());
		assertEquals("西湖晨雾", title(map, 0));
		assertTrue(map.mMapView.getOverlays().contains(map.mLocationOverlay));
	}

	@Test
	public void tappedMarkerPopupOpensDetailOrNavShow() throws Exception {
		PicMapActivity map = open().get();
		// Tapping marker 0 shows the shared popup, and clicking its item 0 opens that marker's
		// screen: article 1, category "7", type name "专题".
		map.overitem.tap(0);
		assertTrue(PicOverlay.popupOverlay.isShowing());
		PicOverlay.popupOverlay.click(0);
		Intent detail = shadowOf(map).getNextStartedActivity();
		assertEquals(PicDetailActivity.class.getName(), detail.getComponent().getClassName());
		assertEquals("1", detail.getStringExtra("id"));
		assertEquals("7", detail.getStringExtra("cid"));
		assertEquals("专题", detail.getStringExtra("pictypename"));
		// Marker 29 belongs to the navigation kind, so the same popup click opens NavShowActivity.
		map.overitem.tap(29);
		PicOverlay.popupOverlay.click(0);
		Intent nav = shadowOf(map).getNextStartedActivity();
		assertEquals(NavShowActivity.class.getName(), nav.getComponent().getClassName());
		assertEquals("21", nav.getStringExtra("newsid"));
		assertEquals("湖边影院", nav.getStringExtra("newstitle"));
	}

	@Test
	public void moveOverFiveKmReloadsAroundNewCentre() throws Exception {
		PicMapActivity map = open().get();
		// Moves the centre 0.12° north, from 30.2741 to 30.3941, about 13 km at roughly 111 km per
		// degree. That is well past the 5 km in the test name, so the markers reload around the
		// new point: 6 of them.
		map.mMapView.getController().animateTo(new GeoPoint(30394100, 120157100));
		TestSupport.waitFor(() -> map.overitem.size() == 6);
		assertEquals("老街旧影", title(map, 0));
	}

	@Test
	public void controlsZoomLocateAndOpenScreens() throws Exception {
		LocationManager lm = (LocationManager) GlobalApp.getInstance().getSystemService(Context.LOCATION_SERVICE);
		Location here = new Location(LocationManager.NETWORK_PROVIDER);
		here.setLatitude(30.3941);
		here.setLongitude(120.1571);
		// The network fix the locate button uses is the same point as the move test, so the same 6
		// markers are expected.
		shadowOf(lm).setLastKnownLocation(LocationManager.NETWORK_PROVIDER, here);
		PicMapActivity map = open().get();
		map.findViewById(R.id.zoomin).performClick();
		// The zoom starts at 14, as the two-screen test shows: one step in gives 15 and two steps
		// out give 13.
		assertEquals(15, map.mMapView.getZoomLevel());
		map.findViewById(R.id.zoomout).performClick();
		map.findViewById(R.id.zoomout).performClick();
		assertEquals(13, map.mMapView.getZoomLevel());
		map.findViewById(R.id.imageview_nowloc).performClick();
		TestSupport.waitFor(() -> map.overitem.size() == 6);
		assertEquals(30394100, map.mMapView.getMapCenter().getLatitudeE6());
		map.findViewById(R.id.back).performClick();
		assertTrue(map.isFinishing());
		// These bottom icons are clicked after back, and each still starts its screen.
		int[] ids = { R.id.img_more, R.id.img_home, R.id.img_topic, R.id.img_yunpai };
		Class<?>[] screens = { MoreActivity.class, HomeActivity.class, NewsActivity.class, YunpaiActivity.class };
		for (int i = 0; i < ids.length; i++) {
			map.findViewById(ids[i]).performClick();
			assertEquals(screens[i].getName(), shadowOf(map).getNextStartedActivity().getComponent().getClassName());
		}
	}

	@Test
	public void secondMapScreenLeavesTheFirstItsOwnMap() throws Exception {
		PicMapActivity first = open().get();
		PicMapActivity second = open().get();
		// Each screen has its own map view, so zooming the first leaves the second at 14.
		first.findViewById(R.id.zoomin).performClick();
		assertEquals(15, first.mMapView.getZoomLevel());
		assertEquals(14, second.mMapView.getZoomLevel());
	}

	@Test
	public void refreshAfterFailedLoadClearsMarkers() throws Exception {
		PicMapActivity map = open().get();
		File pictures = new File(TestSupport.dataDir, "pictures.json");
		byte[] kept = Files.readAllBytes(pictures.toPath());
		// "x" cannot be parsed, and refresh then clears the old markers rather than keeping them;
		// finally writes the original bytes back.
		Files.write(pictures.toPath(), "x".getBytes());
		try {
			map.findViewById(R.id.img_refresh).performClick();
			TestSupport.waitFor(() -> map.overitem.size() == 0);
		} finally {
			Files.write(pictures.toPath(), kept);
		}
	}

	@Test
	public void chosenCategoryReloadsMarkersOnResume() throws Exception {
		ActivityController<PicMapActivity> c = open();
		PicMapActivity map = c.get();
		map.findViewById(R.id.img_attr).performClick();
		// startNext builds PicAttrActivity from the intent the map sent.
		PicAttrActivity attr = (PicAttrActivity) TestSupport.startNext(map);
		attr.findViewById(R.id.textView_back).performClick();
		assertTrue(attr.isFinishing());
		// Leaving the category screen through back leaves homerefreshtag at 0.
		assertEquals(0, GlobalApp.getInstance().getHomerefreshtag());
		map.findViewById(R.id.img_attr).performClick();
		PicAttrActivity attr2 = (PicAttrActivity) TestSupport.startNext(map);
		ListView list = (ListView) attr2.findViewById(R.id.attr_listView);
		TestSupport.waitFor(() -> list.getCount() == 5);
		// populateItems makes Robolectric create the row views, so the text lookups have something
		// to search.
		shadowOf(list).populateItems();
		assertEquals(0, shadowOf(list).findIndexOfItemContainingText("全部"));
		shadowOf(list).clickFirstItemContainingText("夜景");
		assertTrue(attr2.isFinishing());
		// The reload runs on resume, not when the category screen closes; pausing and resuming
		// stands in for coming back, and the chosen "夜景" gives 8 markers.
		c.pause().resume();
		TestSupport.waitFor(() -> map.overitem.size() == 8);
		assertEquals("龙井茶园", title(map, 0));
	}
}
