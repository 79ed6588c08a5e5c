/*
 * Opens PreviewActivity the way the camera screen does, with the DG_CAM extra and a framed bitmap
 * already in the SaveFinalImageBitmap singleton, here a plain 60x80 RGB_565 fill. The tests press
 * the wallpaper, save and share buttons. They check the wallpaper, the single JPEG in the photo
 * folder and the chooser intent, and that a failed save sends nothing and can be tried again.
 */
package com.obrolor.photoframe.womensareephotoframe;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.WallpaperManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileInputStream;

@RunWith(RobolectricTestRunner.class)
public class PreviewActivityTest {

	private Bitmap framed;
	private PreviewActivity activity;

	@Before
	public void openPreview() {
		TestSupport.removePhotos();
		framed = Bitmap.createBitmap(60, 80, Bitmap.Config.RGB_565);
		framed.eraseColor(Color.MAGENTA);
		SaveFinalImageBitmap.getInstance().setFirstBitmap(framed);
		activity = Robolectric.buildActivity(PreviewActivity.class, new Intent().putExtra("DG_CAM", "DG_CAM")).setup().get();
	}

	@After
	public void removePhotos() {
		TestSupport.removePhotos();
	}

	@Test
	public void setsTheFramedPhotoAsWallpaper() {
		activity.findViewById(R.id.btn_wallpaper).performClick();

		// Robolectric's wallpaper shadow keeps the bitmap it was given, so the same instance must
		// come back.
		assertSame(framed, shadowOf(WallpaperManager.getInstance(activity)).getBitmap(WallpaperManager.FLAG_SYSTEM));
		assertTrue(ShadowToast.showedCustomToast(activity.getString(R.string.msg_wallpaper), R.id.toastText));
	}

	@Test
	public void savesAJpegIntoThePhotoFolder() throws Exception {
		activity.findViewById(R.id.done_save).performClick();

		File[] saved = TestSupport.photoFolder().listFiles();
		assertEquals(1, saved.length);
		assertTrue(saved[0].getName().endsWith(".jpg"));
		byte[] start = new byte[2];
		try (FileInputStream in = new FileInputStream(saved[0])) {
			in.read(start);
		}
		// A JPEG file starts with the bytes FF D8.
		assertArrayEquals(new byte[] { (byte) 0xFF, (byte) 0xD8 }, start);
		assertEquals(activity.getString(R.string.msg_save), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void shareSavesFirstThenSendsTheFile() {
		activity.findViewById(R.id.done_share).performClick();

		File[] saved = TestSupport.photoFolder().listFiles();
		assertEquals(1, saved.length);
		Intent chooser = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, share.getAction());
		// The shared stream must point at the file just saved, which is why sharing saves first.
		assertEquals(Uri.fromFile(saved[0]), share.getParcelableExtra(Intent.EXTRA_STREAM));
	}

	@Test
	public void failedSaveIsNotSharedAndIsTriedAgain() throws Exception {
		File folder = TestSupport.photoFolder();
		TestSupport.removePhotos();
		folder.getParentFile().mkdirs();
		// A plain file where the photo folder should be makes the save fail, since no folder can
		// be made at that path.
		folder.createNewFile();

		activity.findViewById(R.id.done_share).performClick();
		assertNull(shadowOf(activity).getNextStartedActivity());
		assertTrue(ShadowToast.showedCustomToast(activity.getString(R.string.msg_error), R.id.toastText));

		folder.delete();
		// Once the blocking file is gone, the same activity saves normally, so the failure left no
		// state that stops a second try.
		activity.findViewById(R.id.done_save).performClick();
		assertEquals(1, folder.listFiles().length);
	}
}
