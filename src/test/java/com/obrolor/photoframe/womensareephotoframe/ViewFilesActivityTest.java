/*
 * Checks the saved-photo grid. Two photos written to the folder appear as two thumbnails, and a
 * tap opens DoneActivity with that path and position. A missing folder, or a plain file in its
 * place, gives an empty grid. DoneActivityTest also uses openList.
 */
package com.obrolor.photoframe.womensareephotoframe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.widget.GridView;
import android.widget.ImageView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.HashSet;

@RunWith(RobolectricTestRunner.class)
public class ViewFilesActivityTest {

	@Before
	@After
	public void removePhotos() {
		TestSupport.removePhotos();
	}

	static ViewFilesActivity openList() throws Exception {
		final ViewFilesActivity activity = Robolectric.buildActivity(ViewFilesActivity.class).setup().get();
		// Files are listed on an AsyncTask; calling get() after it finishes returns at once and
		// rethrows any failure from the background work.
		TestSupport.waitFor(() -> activity.myAsyncTaskLoadFiles.getStatus() == AsyncTask.Status.FINISHED);
		activity.myAsyncTaskLoadFiles.get();
		return activity;
	}

	@Test
	public void showsSavedPhotosAndOpensTheTappedOne() throws Exception {
		String first = TestSupport.writePhoto("a.jpg").getAbsolutePath();
		String second = TestSupport.writePhoto("b.jpg").getAbsolutePath();
		ViewFilesActivity activity = openList();

		GridView grid = (GridView) activity.findViewById(R.id.gridview);
		assertEquals(2, grid.getAdapter().getCount());
		assertEquals(2, grid.getChildCount());
		assertNotNull(((BitmapDrawable) ((ImageView) grid.getChildAt(1)).getDrawable()).getBitmap());
		// Compared as sets, since this test does not fix the folder's listing order.
		assertEquals(new HashSet<>(Arrays.asList(first, second)), new HashSet<>(ViewFilesActivity.itemList));

		grid.performItemClick(grid.getChildAt(1), 1, 1);
		Intent done = shadowOf(activity).getNextStartedActivity();
		assertEquals(DoneActivity.class.getName(), done.getComponent().getClassName());
		assertEquals(ViewFilesActivity.itemList.get(1), done.getStringExtra("IMG_PATH"));
		// pos carries the tapped grid position.
		assertEquals(1, done.getIntExtra("pos", -1));
	}

	@Test
	public void emptyOrUnreadableFolderShowsAnEmptyGrid() throws Exception {
		GridView grid = (GridView) openList().findViewById(R.id.gridview);
		assertEquals(0, grid.getAdapter().getCount());
		assertEquals(0, grid.getChildCount());

		TestSupport.removePhotos();
		// A plain file at the folder's path cannot be listed, and that must still give an empty
		// grid rather than a crash.
		TestSupport.photoFolder().getParentFile().mkdirs();
		TestSupport.photoFolder().createNewFile();
		grid = (GridView) openList().findViewById(R.id.gridview);
		assertEquals(0, grid.getAdapter().getCount());
	}
}
