package com.lansano.app.android.yuntu;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The start (README): the stub server on the sample data, MainActivity launched under Robolectric, each screen the
 * app starts launched as Android would, until the home screen shows; prints that screen and its visible texts.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {
	@Test
	public void start() throws Exception {
		TestSupport.startServer();
		try {
			HomeActivity home = TestSupport.launchToHome();
			System.out.println("Screen shown: " + home.getClass().getSimpleName());
			print(home.getWindow().getDecorView());
		} finally {
			TestSupport.stopServer();
		}
	}

	private static void print(View view) {
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			System.out.println("  " + ((TextView) view).getText());
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(((ViewGroup) view).getChildAt(i));
			}
		}
	}
}
