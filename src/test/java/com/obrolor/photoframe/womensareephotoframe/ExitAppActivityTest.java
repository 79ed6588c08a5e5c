/*
 * Exercises the exit screen once the catalog has loaded. Its nine titles follow the catalog order
 * and open their links; the no button and back both return to MainActivity; yes finishes the
 * screen and ends the process with status 0.
 */
package com.obrolor.photoframe.womensareephotoframe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.security.Permission;
import java.util.ArrayList;

import utils.AppsBean;
import utils.Commonmethods;

@RunWith(RobolectricTestRunner.class)
public class ExitAppActivityTest {

	private ExitAppActivity activity;

	@Before
	public void openExitScreen() throws Exception {
		TestSupport.startCatalog();
		activity = Robolectric.buildActivity(ExitAppActivity.class).setup().get();
		// The catalog is fetched in the background, so the test waits until the last title has
		// text before any assertion.
		TestSupport.waitFor(() -> activity.txt_app9 != null && activity.txt_app9.getText().length() > 0);
	}

	@Test
	public void showsNineAppsThatOpenTheirLinks() {
		ArrayList<AppsBean> apps = new Commonmethods().getAppsList();
		TextView[] titles = { activity.txt_app1, activity.txt_app2, activity.txt_app3, activity.txt_app4,
				activity.txt_app5, activity.txt_app6, activity.txt_app7, activity.txt_app8, activity.txt_app9 };
		for (int i = 0; i < titles.length; i++) {
			assertEquals(apps.get(i).getAppTitle(), titles[i].getText().toString());
		}

		// Images and titles both open links, and one of each, the first and the last, is checked.
		activity.img_app1.performClick();
		assertViewsLink(apps.get(0).getAppLink());
		activity.txt_app9.performClick();
		assertViewsLink(apps.get(8).getAppLink());
	}

	private void assertViewsLink(String link) {
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals(link, intent.getDataString());
	}

	@Test
	public void noReturnsHome() {
		activity.findViewById(R.id.btn_no).performClick();
		assertReturnedHome();
	}

	@Test
	public void backReturnsHome() {
		activity.onBackPressed();
		assertReturnedHome();
	}

	private void assertReturnedHome() {
		assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		assertTrue(activity.isFinishing());
	}

	@Test
	public void yesFinishesAndEndsTheProcess() {
		View yes = activity.findViewById(R.id.btn_yes);
		// System.exit would stop the test JVM, so this security manager turns it into a
		// SecurityException carrying the status. Its checkPermission allows every other check,
		// including the reset in the finally block.
		System.setSecurityManager(new SecurityManager() {
			@Override
			public void checkExit(int status) {
				throw new SecurityException("exit " + status);
			}

			@Override
			public void checkPermission(Permission permission) {
			}
		});
		try {
			yes.performClick();
			fail("the process was not ended");
		} catch (SecurityException e) {
			assertEquals("exit 0", e.getMessage());
		} finally {
			System.setSecurityManager(null);
		}
		// The screen must be finishing even though the exit itself was stopped.
		assertTrue(activity.isFinishing());
	}
}
