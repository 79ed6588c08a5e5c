/*
 * Checks the home screen against the local catalog server. Eight image slots take the first eight
 * apps' links as tags and draw their images, a tapped image opens its link, the camera and file
 * buttons start their screens, and back opens ExitAppActivity and finishes. Catalog loading is
 * asynchronous, so the test waits until the eighth slot has a tag.
 */
package com.obrolor.photoframe.womensareephotoframe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.widget.ImageView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

import utils.AppsBean;
import utils.Commonmethods;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	@Before
	public void startCatalog() throws Exception {
		TestSupport.startCatalog();
	}

	@Test
	public void homeScreenShowsCatalogAppsAndOpensEachScreen() throws Exception {
		final MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		TestSupport.waitFor(() -> activity.img_app8 != null && activity.img_app8.getTag() != null);

		ArrayList<AppsBean> apps = new Commonmethods().getAppsList();
		ImageView[] images = { activity.img_app1, activity.img_app2, activity.img_app3, activity.img_app4,
				activity.img_app5, activity.img_app6, activity.img_app7, activity.img_app8 };
		for (int i = 0; i < images.length; i++) {
			assertEquals(apps.get(i).getAppLink(), images[i].getTag());
			// Slot i is expected to draw the file app(i+1).png, the same file the catalog server
			// sends for that app.
			assertDrawsImage(images[i], "stubs/catalog/images/app" + (i + 1) + ".png");
		}

		activity.img_app1.performClick();
		Intent view = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		assertEquals(apps.get(0).getAppLink(), view.getDataString());

		activity.findViewById(R.id.btn_camera).performClick();
		assertEquals(CamFrameActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		activity.findViewById(R.id.btn_viewFiles).performClick();
		assertEquals(ViewFilesActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

		activity.onBackPressed();
		assertEquals(ExitAppActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		assertTrue(activity.isFinishing());
	}

	/** Ion loads the image when the view is drawn; the view then shows the stand-in's picture. */
	private static void assertDrawsImage(final ImageView image, String served) throws InterruptedException {
		// The canvas has the laid-out view's size, so its centre matches the view's centre.
		final Bitmap canvas = Bitmap.createBitmap(image.getWidth(), image.getHeight(), Bitmap.Config.ARGB_8888);
		final int expected = BitmapFactory.decodeFile(served).getPixel(0, 0);
		// The view is redrawn on each poll until its centre pixel equals the served image's first
		// pixel, which the test takes as the loaded image showing.
		TestSupport.waitFor(() -> {
			image.draw(new Canvas(canvas));
			return canvas.getPixel(image.getWidth() / 2, image.getHeight() / 2) == expected;
		});
	}
}
