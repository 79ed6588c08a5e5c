/*
 * Walks from the photo list to DoneActivity and back. The second of two saved photos is opened,
 * shown and deleted; then both screens finish, a fresh list is started, and reopening it shows one
 * photo. Photos are cleared before and after so the folder starts empty.
 */
package com.obrolor.photoframe.womensareephotoframe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.GridView;
import android.widget.ImageView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class DoneActivityTest {

	@Before
	@After
	public void removePhotos() {
		TestSupport.removePhotos();
	}

	@Test
	public void showsThePhotoAndDeletesIt() throws Exception {
		TestSupport.writePhoto("a.jpg");
		TestSupport.writePhoto("b.jpg");
		ViewFilesActivity list = ViewFilesActivityTest.openList();
		GridView grid = (GridView) list.findViewById(R.id.gridview);
		// The list starts DoneActivity with the tapped photo's path in IMG_PATH, which is reused
		// to open the screen and to check the file.
		grid.performItemClick(grid.getChildAt(1), 1, 1);
		Intent open = shadowOf(list).getNextStartedActivity();
		File photo = new File(open.getStringExtra("IMG_PATH"));

		DoneActivity activity = Robolectric.buildActivity(DoneActivity.class, open).setup().get();
		assertNotNull(((ImageView) activity.findViewById(R.id.imgDone)).getDrawable());

		activity.findViewById(R.id.btn_delete).performClick();
		assertFalse(photo.exists());
		assertTrue(list.isFinishing());
		assertTrue(activity.isFinishing());
		Intent reopened = shadowOf(activity).getNextStartedActivity();
		assertEquals(ViewFilesActivity.class.getName(), reopened.getComponent().getClassName());
		GridView newGrid = (GridView) ViewFilesActivityTest.openList().findViewById(R.id.gridview);
		// A fresh listing gives one entry, which shows the file left the disk and not only the
		// list.
		assertEquals(1, newGrid.getAdapter().getCount());
	}
}
