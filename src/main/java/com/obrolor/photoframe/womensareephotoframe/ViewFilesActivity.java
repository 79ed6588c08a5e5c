/*
 * Shows the files of a configured folder as a grid. onCreate creates the folder if it is missing,
 * binds an ImageAdapter, and starts an AsyncTask that lists the folder off the main thread and
 * adds each absolute path to the adapter on the UI thread. Tapping a cell opens DoneActivity with
 * a path and the tapped position.
 */
package com.obrolor.photoframe.womensareephotoframe;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import java.io.File;
import java.util.ArrayList;

public class ViewFilesActivity extends Activity {

	public static File myDir;
	public static Activity fa;
	public static ArrayList<String> itemList = new ArrayList<String>();

	ImageAdapter myImageAdapter;
	AsyncTaskLoadFiles myAsyncTaskLoadFiles;

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_viewfiles);

		fa = this;

		myDir = new File(getResources().getString(R.string.app_file_path));
		if (!myDir.exists()) {
			myDir.mkdirs();
		}

		GridView gridview = (GridView) findViewById(R.id.gridview);
		myImageAdapter = new ImageAdapter(this);
		gridview.setAdapter(myImageAdapter);
		myAsyncTaskLoadFiles = new AsyncTaskLoadFiles(myImageAdapter);
		myAsyncTaskLoadFiles.execute();

		gridview.setOnItemClickListener(myOnItemClickListener);
	}

	AdapterView.OnItemClickListener myOnItemClickListener = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {

			Intent i = new Intent(ViewFilesActivity.this, DoneActivity.class);
			// The path comes from the static itemList at the tapped position, not from the
			// adapter.
			i.putExtra("IMG_PATH", itemList.get(position));
			i.putExtra("pos", position);
			startActivity(i);
		}
	};

	public class AsyncTaskLoadFiles extends AsyncTask<Void, String, Void> {

		File targetDirector;

		ImageAdapter myTaskAdapter;

		public AsyncTaskLoadFiles(ImageAdapter adapter) {
			myTaskAdapter = adapter;

		}

		@Override
		protected Void doInBackground(Void... params) {

			// listFiles returns null if the folder is missing or unreadable. The task then
			// publishes nothing, and onPostExecute still refreshes the adapter that onPreExecute
			// cleared.
			File[] files = targetDirector.listFiles();
			if (files == null) {
				return null;
			}

			int fileCount = files.length;
			for (int i = 0; i <= fileCount - 1; i++) {

				File file = files[i];

				publishProgress(file.getAbsolutePath());
				// Stop publishing once the task is cancelled
				if (isCancelled()) {
					break;
				}
			}

			return null;
		}

		@Override
		protected void onPostExecute(Void result) {

			myTaskAdapter.notifyDataSetChanged();
			super.onPostExecute(result);
		}

		@Override
		protected void onPreExecute() {

			// Runs on the UI thread before doInBackground, so the folder is captured and the
			// adapter is emptied before any path arrives.
			targetDirector = myDir;
			myTaskAdapter.clear();
			super.onPreExecute();
		}

		@Override
		protected void onProgressUpdate(String... values) {
			// publishProgress sends one path per call, so only values[0] is added.
			myTaskAdapter.add(values[0]);
			super.onProgressUpdate(values);
		}

	}// EOF ASYNC TASK;

}
