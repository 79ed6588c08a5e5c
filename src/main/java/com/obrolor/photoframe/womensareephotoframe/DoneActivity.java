/*
 * Shows the image whose file path arrives in the intent, and offers a delete button. Deleting
 * removes the file and drops the entry at the given position from ViewFilesActivity's shared
 * static list. It then finishes the old list screen through its static reference and opens a new
 * one.
 */
package com.obrolor.photoframe.womensareephotoframe;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import java.io.File;

public class DoneActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_done);

		final String imgPath = getIntent().getStringExtra("IMG_PATH");
		// A missing extra gives 0, so deleting would drop the first list entry.
		final int pos = getIntent().getIntExtra("pos", 0);

		ImageView imgDone = (ImageView) findViewById(R.id.imgDone);
		imgDone.setImageBitmap(BitmapFactory.decodeFile(imgPath));

		findViewById(R.id.btn_delete).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				new File(imgPath).delete();
				// pos must index the entry for imgPath, or a different entry is removed.
				ViewFilesActivity.itemList.remove(pos);
				ViewFilesActivity.fa.finish();
				startActivity(new Intent(DoneActivity.this, ViewFilesActivity.class));
				finish();
			}
		});
	}
}
