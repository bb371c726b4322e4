package com.lansano.app.android.yuntu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.location.Address;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.nio.file.Files;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class YunpaiActivityTest {
	@BeforeClass
	public static void server() throws Exception {
		TestSupport.startServer();
	}

	@AfterClass
	public static void stop() {
		TestSupport.stopServer();
	}

	/** Home's yunpai tab opens the screen, as a user would reach it. */
	static YunpaiActivity open() throws Exception {
		HomeActivity home = TestSupport.launchToHome();
		home.findViewById(R.id.imgYunpai).performClick();
		return (YunpaiActivity) TestSupport.startNext(home);
	}

	/** Picks a sample picture through the gallery intent; returns its file. */
	static File pick(YunpaiActivity a) {
		a.findViewById(R.id.yunpaipick).performClick();
		Intent pick = shadowOf(a).getNextStartedActivityForResult().intent;
		assertEquals(Intent.ACTION_PICK, pick.getAction());
		File img = new File(TestSupport.dataDir, "upload/pic1.png");
		shadowOf(a).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(img)));
		return img;
	}

	static void type(Activity a, int id, String text) {
		((EditText) a.findViewById(id)).setText(text);
	}

	static List<String> uploads() throws Exception {
		File f = new File(TestSupport.dataDir, "uploads.txt");
		return f.exists() ? Files.readAllLines(f.toPath()) : Collections.<String>emptyList();
	}

	@Test
	public void locationButtonFillsAddressFromFreshFix() throws Exception {
		YunpaiActivity a = open();
		Location loc = new Location(LocationManager.NETWORK_PROVIDER);
		loc.setLatitude(31.23);
		loc.setLongitude(121.47);
		shadowOf((LocationManager) a.getSystemService(Context.LOCATION_SERVICE)).setLastKnownLocation(LocationManager.NETWORK_PROVIDER, loc);
		Address addr = new Address(Locale.CHINA);
		addr.setAddressLine(0, "上海市黄浦区南京东路1号");
		shadowOf(a.locationClient.getGeocoder()).setFromLocation(Collections.singletonList(addr));
		a.findViewById(R.id.yunpailocation).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("上海市黄浦区南京东路1号", a.descriptionEdit.getText().toString());
	}

	@Test
	public void pickedImageIsKeptAndShown() throws Exception {
		YunpaiActivity a = open();
		File img = pick(a);
		assertEquals(img.getPath(), a.savedPath);
		assertNotNull(((BitmapDrawable) ((ImageView) a.findViewById(R.id.yunpaiimage)).getDrawable()).getBitmap());
	}

	@Test
	public void submitUploadsStoresAndShowsInMyUploads() throws Exception {
		YunpaiActivity a = open();
		File img = pick(a);
		type(a, R.id.titleedit, "外滩夜景");
		type(a, R.id.yunpairemark, "江边灯光");
		type(a, R.id.yunpaiusername, "张三");
		type(a, R.id.yunpaiphone, "13800000000");
		type(a, R.id.descriptionEdit, "上海市中山东一路");
		a.findViewById(R.id.yunpaisubmit).performClick();
		TestSupport.waitFor(a::isFinishing);
		assertEquals("提交成功，正在审核处理，谢谢！", ShadowToast.getTextOfLatestToast());
		List<String> lines = uploads();
		JSONObject up = new JSONObject(lines.get(lines.size() - 1));
		assertEquals("江边灯光", up.getString("remark"));
		assertEquals("张三", up.getString("uname"));
		assertEquals("13800000000", up.getString("uphone"));
		assertEquals("上海市中山东一路", up.getString("picaddr"));
		assertEquals(img.length(), new File(TestSupport.dataDir, "upload/" + up.getString("picfile")).length());

		FavoriteActivity fav = Robolectric.buildActivity(FavoriteActivity.class,
				new Intent(a, FavoriteActivity.class).putExtra("infotag", "1")).setup().get();
		ListView list = (ListView) fav.findViewById(R.id.favoritelist);
		assertEquals("外滩夜景", ((TextView) list.getChildAt(0).findViewById(R.id.projectTitle)).getText().toString());
		assertEquals("上海市中山东一路", ((TextView) list.getChildAt(0).findViewById(R.id.projectRemark)).getText().toString());
	}

	/** With the server out of reach, the screen stays open and no success is claimed. */
	@Test
	public void failedSubmitClaimsNoSuccess() throws Exception {
		YunpaiActivity a = open();
		pick(a);
		TestSupport.stopServer();
		try {
			a.findViewById(R.id.yunpaisubmit).performClick();
			long end = System.currentTimeMillis() + 15000;
			while (!a.uiHandler.hasMessages(0) && System.currentTimeMillis() < end)
				Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
		} finally {
			TestSupport.startServer();
		}
		assertNull(ShadowToast.getTextOfLatestToast());
		assertFalse(a.isFinishing());
	}

	@Test
	public void cancelClosesAndSendsNothing() throws Exception {
		YunpaiActivity a = open();
		pick(a);
		int before = uploads().size();
		a.findViewById(R.id.yunpaicancel).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(a.isFinishing());
		assertEquals(before, uploads().size());
	}
}
