/*
 * Lets the user take a camera photo, lay one of three frame drawables over it, and capture the
 * framed layout as a bitmap for the preview screen. onCreate asks for the camera only on a fresh
 * start. On recreation it restores the photo from the saved bundle and the frame index from the
 * SaveFinalImageBitmap singleton, which setFrame updates on every pick. The done button snapshots
 * the frameLayout view into that singleton before starting PreviewActivity, so the preview reads
 * state that this screen wrote.
 */
package com.obrolor.photoframe.womensareephotoframe;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;

import java.util.ArrayList;

public class CamFrameActivity extends Activity {

	private static final int CAMERA_REQUEST = 1;

	private ImageView imgPhoto, imgFrame;
	private ArrayList<ItemsAvailable> frames = new ArrayList<ItemsAvailable>();
	private Bitmap photo;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_cam_frame);

		imgPhoto = (ImageView) findViewById(R.id.imgPhoto);
		imgFrame = (ImageView) findViewById(R.id.imgFrame);

		frames.add(new ItemsAvailable(R.drawable.frame1));
		frames.add(new ItemsAvailable(R.drawable.frame2));
		frames.add(new ItemsAvailable(R.drawable.frame3));
		// On recreation the frame index comes from the singleton, not the bundle, and it must lie
		// within 0 to 2 because setFrame indexes the frames list with it.
		setFrame(savedInstanceState == null ? 0 : SaveFinalImageBitmap.getInstance().getFrameNumber());

		GridView gridFrames = (GridView) findViewById(R.id.gridFrames);
		gridFrames.setAdapter(new MyAdapter(this, R.layout.grid_item, frames));
		gridFrames.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				setFrame(position);
			}
		});

		findViewById(R.id.btn_done).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				SaveFinalImageBitmap.getInstance().setFirstBitmap(
						PreviewActivity.loadBitmapFromView(findViewById(R.id.frameLayout)));
				Intent intent = new Intent(CamFrameActivity.this, PreviewActivity.class);
				intent.putExtra("DG_CAM", "DG_CAM");
				startActivity(intent);
			}
		});

		if (savedInstanceState == null) {
			startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), CAMERA_REQUEST);
		} else {
			photo = savedInstanceState.getParcelable("photo");
			imgPhoto.setImageBitmap(photo);
		}
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putParcelable("photo", photo);
	}

	private void setFrame(int position) {
		imgFrame.setImageResource(frames.get(position).drawableId);
		SaveFinalImageBitmap.getInstance().setFrameNumber(position);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == CAMERA_REQUEST && resultCode == RESULT_OK && data != null) {
			photo = (Bitmap) data.getExtras().get("data");
			imgPhoto.setImageBitmap(photo);
		} else {
			// A different request code, a cancelled capture or missing data closes the screen,
			// since there is no photo to frame.
			finish();
		}
	}
}
