/*
 * Feeds a grid of square 220-pixel thumbnails from the static path list
 * ViewFilesActivity.itemList. add, clear and every getter read or change that list directly, so
 * the adapter keeps no list of its own. getView reuses a recycled ImageView when given one and
 * decodes each file at reduced size through decodeSampledBitmap.
 */
package com.obrolor.photoframe.womensareephotoframe;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

public class ImageAdapter extends BaseAdapter {

	private static final int THUMB_SIZE = 220;

	private Context mContext;

	public ImageAdapter(Context context) {
		mContext = context;
	}

	public void add(String path) {
		ViewFilesActivity.itemList.add(path);
	}

	public void clear() {
		ViewFilesActivity.itemList.clear();
	}

	@Override
	public int getCount() {
		return ViewFilesActivity.itemList.size();
	}

	@Override
	public Object getItem(int position) {
		return ViewFilesActivity.itemList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ImageView imageView;
		if (convertView == null) {
			imageView = new ImageView(mContext);
			imageView.setLayoutParams(new GridView.LayoutParams(THUMB_SIZE, THUMB_SIZE));
			imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
		} else {
			imageView = (ImageView) convertView;
		}
		imageView.setImageBitmap(decodeSampledBitmap(ViewFilesActivity.itemList.get(position)));
		return imageView;
	}

	private Bitmap decodeSampledBitmap(String path) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, options);
		int inSampleSize = 1;
		// Doubles the sample size while both halved dimensions still reach 220. For a 1000x800
		// file, 500x400 passes and 250x200 fails, so inSampleSize is 2 and the decode is about
		// 500x400. A file under 440 on either side decodes at full size.
		while (options.outWidth / (inSampleSize * 2) >= THUMB_SIZE && options.outHeight / (inSampleSize * 2) >= THUMB_SIZE) {
			inSampleSize *= 2;
		}
		options.inSampleSize = inSampleSize;
		options.inJustDecodeBounds = false;
		return BitmapFactory.decodeFile(path, options);
	}
}
