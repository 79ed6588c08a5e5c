/*
 * Keeps two bitmaps and a frame number in one shared object, so code in different places can set
 * these values and later read the same ones back without passing them along. The values stay until
 * they are set again.
 */
package com.obrolor.photoframe.womensareephotoframe;

import android.graphics.Bitmap;

public class SaveFinalImageBitmap {
	
	private static SaveFinalImageBitmap instance = null;
	private Bitmap savedFirstBitmap;
	private Bitmap savedSecondBitmap;
	private int frameno;

	public static SaveFinalImageBitmap getInstance() {

		// Created on the first call; every later call returns that same object.
		if (instance == null) {
			instance = new SaveFinalImageBitmap();
		}

		return instance;
	}

	public Bitmap getFirstBitmap() {
		return savedFirstBitmap;
	}

	public int getFrameNumber() {
		return frameno;
	}

	public Bitmap getSecondBitmap() {
		return savedSecondBitmap;
	}

	public void setFirstBitmap(Bitmap bitmap) {
		savedFirstBitmap = bitmap;

	}

	
	public void setFrameNumber(int frameNumber) {
		frameno = frameNumber;

	}

	

	public void setSecondBitmap(Bitmap bitmap) {
		savedSecondBitmap = bitmap;
	}

}
