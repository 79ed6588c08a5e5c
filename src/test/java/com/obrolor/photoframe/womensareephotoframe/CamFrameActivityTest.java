/*
 * Runs CamFrameActivity under Robolectric with native graphics so that views really draw into
 * bitmaps. Each test starts from setup() and answers the captured camera request by hand. The
 * three cases are a returned photo that is framed and carried to the preview, a cancelled capture,
 * and a recreation that must keep both photo and frame.
 */
package com.obrolor.photoframe.womensareephotoframe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.GridView;
import android.widget.ImageView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CamFrameActivityTest {

	private ActivityController<CamFrameActivity> controller;
	private CamFrameActivity activity;
	private Intent camera;

	@Before
	public void openCamera() {
		controller = Robolectric.buildActivity(CamFrameActivity.class).setup();
		activity = controller.get();
		// setup() runs onCreate with no saved state, so the capture request is already recorded;
		// its intent is kept so the test can answer it later with receiveResult.
		camera = shadowOf(activity).getNextStartedActivityForResult().intent;
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
	}

	@After
	public void removePhotos() {
		TestSupport.removePhotos();
	}

	@Test
	public void framedCameraPhotoGoesToPreview() {
		Bitmap photo = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
		photo.eraseColor(Color.BLUE);
		ShadowActivity shadow = shadowOf(activity);
		shadow.receiveResult(camera, Activity.RESULT_OK, new Intent().putExtra("data", photo));

		GridView frames = (GridView) activity.findViewById(R.id.gridFrames);
		// Idling the main looper lets the grid lay out its children, so getChildAt returns a view
		// to click.
		shadowOf(Looper.getMainLooper()).idle();
		frames.performItemClick(frames.getChildAt(1), 1, frames.getItemIdAtPosition(1));
		assertEquals(1, SaveFinalImageBitmap.getInstance().getFrameNumber());

		activity.findViewById(R.id.btn_done).performClick();
		Intent preview = shadow.getNextStartedActivity();
		assertEquals(PreviewActivity.class.getName(), preview.getComponent().getClassName());
		PreviewActivity previewActivity = Robolectric.buildActivity(PreviewActivity.class, preview).setup().get();
		Bitmap shown = ((BitmapDrawable) ((ImageView) previewActivity.findViewById(R.id.imgImage)).getDrawable()).getBitmap();

		// The preview must show the very bitmap that the done button stored in the singleton, not
		// a copy.
		assertSame(SaveFinalImageBitmap.getInstance().getFirstBitmap(), shown);
		// The photo fills the centre of the framed snapshot, while the frame drawable's colour
		// covers the pixel at (2, 2).
		assertEquals(Color.BLUE, shown.getPixel(shown.getWidth() / 2, shown.getHeight() / 2));
		assertEquals(asShown(0xFFFFB300), shown.getPixel(2, 2));
	}

	/** The colour as the framed bitmap's RGB_565 pixels keep it. */
	private static int asShown(int color) {
		// RGB_565 keeps 5, 6 and 5 bits for red, green and blue, so a round trip through one pixel
		// gives the value that getPixel reports rather than the exact ARGB input.
		Bitmap pixel = Bitmap.createBitmap(1, 1, Bitmap.Config.RGB_565);
		pixel.eraseColor(color);
		return pixel.getPixel(0, 0);
	}

	@Test
	public void cancelledCameraClosesTheScreen() {
		shadowOf(activity).receiveResult(camera, Activity.RESULT_CANCELED, null);
		assertTrue(activity.isFinishing());
	}

	@Test
	public void rotationKeepsThePhotoAndFrameWithoutAskingTheCameraAgain() {
		Bitmap photo = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
		photo.eraseColor(Color.BLUE);
		shadowOf(activity).receiveResult(camera, Activity.RESULT_OK, new Intent().putExtra("data", photo));
		GridView frames = (GridView) activity.findViewById(R.id.gridFrames);
		shadowOf(Looper.getMainLooper()).idle();
		frames.performItemClick(frames.getChildAt(2), 2, frames.getItemIdAtPosition(2));

		// Recreation passes the saved bundle to onCreate, which then restores the photo and frame
		// instead of starting the camera.
		activity = controller.recreate().get();

		assertNull(shadowOf(activity).getNextStartedActivityForResult());
		Bitmap shown = ((BitmapDrawable) ((ImageView) activity.findViewById(R.id.imgPhoto)).getDrawable()).getBitmap();
		assertTrue(photo.sameAs(shown));
		assertEquals(2, SaveFinalImageBitmap.getInstance().getFrameNumber());
	}
}
