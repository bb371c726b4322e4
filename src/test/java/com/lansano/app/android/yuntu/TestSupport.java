package com.lansano.app.android.yuntu;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.function.BooleanSupplier;
import java.util.stream.Stream;

import org.robolectric.Robolectric;

import stubserver.StubServer;

/** Test helpers: the stub server on a fresh copy of the sample data, looper waits, and the host's part of starting screens. */
final class TestSupport {
	static File dataDir;

	/** Copies stubs/server/data, starts the stub server on 18080 and 80, and makes the app's data folder as the installer would. */
	static void startServer() throws Exception {
		new File("/data/data/com.lansano.app.android.yuntu").mkdirs();
		Path from = new File("stubs/server/data").toPath();
		Path to = Files.createTempDirectory("yuntu-data");
		try (Stream<Path> files = Files.walk(from)) {
			for (Path p : (Iterable<Path>) files::iterator) {
				Files.copy(p, to.resolve(from.relativize(p).toString()), StandardCopyOption.REPLACE_EXISTING);
			}
		}
		dataDir = to.toFile();
		StubServer.start(dataDir, 18080, 80);
	}

	static void stopServer() {
		StubServer.stop();
	}

	/** Runs the main looper until the condition holds (background threads post to it), failing after 15 s. */
	static void waitFor(BooleanSupplier condition) throws InterruptedException {
		long end = System.currentTimeMillis() + 15000;
		while (true) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.getAsBoolean()) {
				return;
			}
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out waiting");
			}
			Thread.sleep(20);
		}
	}

	/** The host's part: creates and shows the activity that the given one asked Android to start. */
	@SuppressWarnings("unchecked")
	static Activity startNext(Activity from) throws ClassNotFoundException {
		Intent intent = shadowOf(from).getNextStartedActivity();
		Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
		return Robolectric.buildActivity(cls, intent).setup().get();
	}

	/** Launches MainActivity and follows each screen it starts until the home screen shows. */
	static HomeActivity launchToHome() throws Exception {
		Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		final Activity update = startNext(main);
		waitFor(() -> shadowOf(update).peekNextStartedActivity() != null);
		return (HomeActivity) startNext(update);
	}
}
