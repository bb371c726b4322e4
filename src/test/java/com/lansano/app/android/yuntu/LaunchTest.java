/*
 * Launching through to the home screen must leave the home tab selected and the search panel not
 * visible, which is the state the other home tests start from.
 */
package com.lansano.app.android.yuntu;

import static org.junit.Assert.assertTrue;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
	@BeforeClass
	public static void server() throws Exception {
		TestSupport.startServer();
	}

	@AfterClass
	public static void stop() {
		TestSupport.stopServer();
	}

	@Test
	public void mainLeadsThroughUpdateToHome() throws Exception {
		HomeActivity home = TestSupport.launchToHome();
		assertTrue(home.findViewById(R.id.imgHome).isSelected());
		assertTrue(home.findViewById(R.id.homeSearch).getVisibility() != android.view.View.VISIBLE);
	}
}
