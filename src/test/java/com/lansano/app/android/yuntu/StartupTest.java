/*
 * Tests the launch path, from MainActivity to the update screen, which either offers a newer
 * version from version.json or moves on to HomeActivity. It also checks the start-up statistics
 * record, the exit dialog, the location updates driven by home, and crash handling. Class setup
 * installs a recording default uncaught-exception handler before the app starts, so the app's own
 * handler finds it and passes exceptions on. version.json is saved once and written back after
 * each test, because several tests overwrite it.
 */
package com.lansano.app.android.yuntu;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.Process;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowProcess;

@RunWith(RobolectricTestRunner.class)
public class StartupTest {
	/**
	 * Synchronized because exceptions are added from the crashing thread, not the test thread.
	 */
	static final List<Throwable> handedOn = Collections.synchronizedList(new ArrayList<Throwable>());
	static Thread.UncaughtExceptionHandler before;
	static byte[] version;

	@BeforeClass
	public static void server() throws Exception {
		// the default handler there before the app installs CrashHandler
		before = Thread.getDefaultUncaughtExceptionHandler();
		// Installed before any app code runs, so this recorder is the previous default that the
		// app's handler passes exceptions on to.
		Thread.setDefaultUncaughtExceptionHandler((t, e) -> handedOn.add(e));
		TestSupport.startServer();
		// The shipped bytes, which restoreVersion writes back after every test.
		version = Files.readAllBytes(versionFile().toPath());
	}

	@AfterClass
	public static void stop() {
		TestSupport.stopServer();
		Thread.setDefaultUncaughtExceptionHandler(before);
	}

	@After
	public void restoreVersion() throws Exception {
		Files.write(versionFile().toPath(), version);
	}

	static File versionFile() {
		return new File(TestSupport.dataDir, "version.json");
	}

	@Test
	public void launchReportsStartAndGoesHome() throws Exception {
		HomeActivity home = TestSupport.launchToHome();
		File stats = new File(TestSupport.dataDir, "stats.txt");
		// The stats record must carry the device id that InstallationId gives for this app.
		String line = "\"deviceid\":\"" + InstallationId.getInstallationId(home) + "\"";
		TestSupport.waitFor(() -> stats.exists() && read(stats).contains(line));
		// The record must also report count "1" and platform "android".
		assertTrue(read(stats).contains("\"count\":\"1\""));
		assertTrue(read(stats).contains("\"platform\":\"android\""));
	}

	@Test
	public void unreadableVersionRecordStillGoesHome() throws Exception {
		// Not JSON: start-up must still reach home, otherwise launchToHome fails on its wait or
		// its cast.
		Files.write(versionFile().toPath(), "<html>".getBytes());
		TestSupport.launchToHome();
	}

	@Test
	public void newerVersionIsDownloadedAndInstalled() throws Exception {
		Update update = offerUpdate();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("新功能。", shadowOf(dialog).getMessage().toString());
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// Idling runs the work the click posted, which shows the progress dialog.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(update.progressDialog, ShadowDialog.getLatestDialog());
		TestSupport.waitFor(() -> shadowOf(update).peekNextStartedActivity() != null);
		Intent install = shadowOf(update).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, install.getAction());
		assertEquals("application/vnd.android.package-archive", install.getType());
		// The file named by the install intent's data path must match apk/app.apk in the data
		// folder byte for byte.
		assertArrayEquals(Files.readAllBytes(new File(TestSupport.dataDir, "apk/app.apk").toPath()),
				Files.readAllBytes(new File(install.getData().getPath()).toPath()));
		// The progress dialog is closed by the time the install intent is sent.
		assertFalse(update.progressDialog.isShowing());
	}

	@Test
	public void laterGoesHome() throws Exception {
		Update update = offerUpdate();
		// The negative button skips the update: it starts home and finishes the update screen.
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(HomeActivity.class.getName(), shadowOf(update).getNextStartedActivity().getComponent().getClassName());
		assertTrue(update.isFinishing());
	}

	@Test
	public void backAsksBeforeExit() throws Exception {
		HomeActivity home = TestSupport.launchToHome();
		// Back shows a confirm dialog instead of finishing: cancel closes it and home stays, while
		// confirm finishes home.
		home.onBackPressed();
		Dialog dialog = ShadowDialog.getLatestDialog();
		dialog.findViewById(R.id.home_logout_cancel).performClick();
		assertFalse(dialog.isShowing());
		assertFalse(home.isFinishing());
		home.onBackPressed();
		ShadowDialog.getLatestDialog().findViewById(R.id.home_logout_confirm).performClick();
		assertTrue(home.isFinishing());
	}

	@Test
	public void homeKeepsLocationCurrent() throws Exception {
		GlobalApp app = GlobalApp.getInstance();
		Location fix = new Location(LocationManager.NETWORK_PROVIDER);
		fix.setLatitude(30.25);
		fix.setLongitude(120.16);
		shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE))
				.setLastKnownLocation(LocationManager.NETWORK_PROVIDER, fix);
		Address address = new Address(Locale.CHINA);
		address.setAddressLine(0, "浙江省杭州市西湖区");
		address.setLocality("杭州市");
		address.setAdminArea("浙江省");
		// The app's location client gets this address from its geocoder, so city, province and
		// address line come from it.
		shadowOf(app.mLocationClient.getGeocoder()).setFromLocation(Collections.singletonList(address));
		ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class).setup();
		// Waits until the app has stored the latitude of the last known fix.
		TestSupport.waitFor(() -> app.getLatitude() == 30.25);
		assertEquals(120.16, app.getLongitude(), 0);
		assertEquals("杭州市", app.getGlocalcity());
		assertEquals("浙江省", app.getGlocalprovince());
		assertEquals("浙江省杭州市西湖区", app.getGlocaladdr());
		// Destroying home must stop the location client.
		home.destroy();
		assertFalse(app.mLocationClient.isStarted());
	}

	@Test
	public void crashIsLoggedAndHandedOn() throws Exception {
		// The exception goes to the default handler, which must log it under the tag, pass it to
		// the recorder and mark the process as killed.
		Thread t = new Thread(() -> {
			throw new IllegalStateException("boom");
		});
		t.start();
		t.join();
		assertEquals("boom", handedOn.get(handedOn.size() - 1).getMessage());
		assertTrue(ShadowLog.getLogsForTag("askdoc crash exception:").get(0).msg.contains("boom"));
		assertTrue(ShadowProcess.wasKilled(Process.myPid()));
	}

	Update offerUpdate() throws Exception {
		// versionCode 2 is the newer version this test offers, and "description" becomes the
		// dialog's message.
		Files.write(versionFile().toPath(), ("{\"versionCode\": 2, \"versionName\": \"2.0\", "
				+ "\"downloadUrl\": \"http://downloads.example/apkdown/apk/app.apk\", \"description\": \"新功能。\"}")
				.getBytes(StandardCharsets.UTF_8));
		// startNext turns MainActivity's start request into the Update screen, which then shows
		// its dialog.
		Update update = (Update) TestSupport.startNext(Robolectric.buildActivity(MainActivity.class).setup().get());
		TestSupport.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		return update;
	}

	static String read(File f) {
		try {
			return new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8);
		} catch (Exception e) {
			// Turns checked exceptions into unchecked ones, so read can be used inside waitFor's
			// BooleanSupplier lambdas, which cannot throw checked exceptions.
			throw new RuntimeException(e);
		}
	}
}
