/*
 * Shows a finished frame image and lets the user set it as wallpaper, share it or save it. The
 * bitmap comes from the SaveFinalImageBitmap singleton: its first bitmap when the intent carries a
 * DG_CAM extra, its second otherwise. Saving and sharing both render the on-screen ImageView to a
 * bitmap. They write it as a JPEG into the directory named by app_file_path and ask the media
 * scanner to index it. imgfilePath records the saved file so later taps reuse it instead of
 * writing a new one.
 */
package com.obrolor.photoframe.womensareephotoframe;

import android.app.Activity;
import android.app.ProgressDialog;
import android.app.WallpaperManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.startapp.android.publish.StartAppAd;
import com.startapp.android.publish.StartAppSDK;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class PreviewActivity extends Activity {
	private WallpaperManager wallpaperManager;
	private Button wallpaper;
	private Bitmap bm;
	private int width, height;
	private ProgressDialog m_ProgressDialog = null;
	private Runnable dismissProgressLater;
	/**
	 * Null until a save succeeds and reset to null when one fails, so the next share or save tries
	 * again.
	 */
	private File imgfilePath;
	private static File APP_FILE_PATH;
	private String checkActivity;
	private Runnable dismissProgress = new Runnable() {

		@Override
		public void run() {
			m_ProgressDialog.dismiss();
		}
	};
	private AdView adView;

	private StartAppAd startAppAd = new StartAppAd(this);

	private void MakeSureFileWasCreatedThenMakeAvabile(File imageFile) {
		MediaScannerConnection.scanFile(PreviewActivity.this, new String[] { imageFile.toString() }, null,
				new MediaScannerConnection.OnScanCompletedListener() {
					public void onScanCompleted(String path, Uri uri) {
					}
				});
	}

	/**
	 * Runs on a worker thread: it blocks that thread for 3 s, then posts dismissProgress to the
	 * main thread. The click handlers start this thread just before showing the dialog, which is
	 * assigned long before the sleep ends.
	 */
	private void waitThenDismissProgress() {
		try {
			Thread.sleep(3000);
			runOnUiThread(dismissProgress);
		} catch (Exception e) {
		}
	}

	public static Bitmap loadBitmapFromView(View v) {

		// A width or height of 0, as before layout, makes createBitmap throw. RGB_565 uses 2 bytes
		// per pixel, so a 1080x1080 view needs about 2.3 MB.
		Bitmap b = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.RGB_565);
		Canvas c = new Canvas(b);
		v.draw(c);
		return b;
	}

	private void saveImage(Bitmap finalBitmap) {

		// The name has one-second resolution, so two saves in the same second target one file;
		// createNewFile then leaves it as is and FileOutputStream overwrites it.
		SimpleDateFormat s = new SimpleDateFormat("yyyyMMdd_HHmmss");
		String photoName = s.format(new Date()) + "_" + "Image";

		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		// The whole JPEG is encoded in memory at quality 100 before any file is opened.
		finalBitmap.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
		File file = new File(getResources().getString(R.string.app_file_path));
		if (!file.isDirectory()) {
			file.mkdirs();
		}
		imgfilePath = new File(file, photoName + ".jpg");
		try {
			imgfilePath.createNewFile();
			FileOutputStream fo = new FileOutputStream(imgfilePath);
			try {
				fo.write(bytes.toByteArray());
			} finally {
				fo.close();
			}
			MakeSureFileWasCreatedThenMakeAvabile(imgfilePath);
			Toast.makeText(getApplicationContext(), getResources().getString(R.string.msg_save), Toast.LENGTH_SHORT).show();
		} catch (IOException e1) {
			e1.printStackTrace();
			imgfilePath.delete();
			imgfilePath = null;
			setCustomToastLayout(getResources().getString(R.string.msg_error));
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_preview);
		setAdmobBannerAds();
		APP_FILE_PATH = new File(getResources().getString(R.string.app_file_path));
		if (!APP_FILE_PATH.exists()) {
			APP_FILE_PATH.mkdirs();
		}
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		height = dm.heightPixels;
		width = dm.widthPixels;

		dismissProgressLater = new Runnable() {
			public void run() {
				waitThenDismissProgress();
			}

		};
		ImageView im = (ImageView) findViewById(R.id.imgImage);

		checkActivity = getIntent().getStringExtra("DG_CAM");
		if (checkActivity == null) {
			bm = SaveFinalImageBitmap.getInstance().getSecondBitmap();
		} else {
			bm = SaveFinalImageBitmap.getInstance().getFirstBitmap();
		}
		im.setImageBitmap(bm);

		wallpaper = (Button) findViewById(R.id.btn_wallpaper);
		Button btn_share = (Button) findViewById(R.id.done_share);
		Button btn_save = (Button) findViewById(R.id.done_save);
		TextView txt_save = (TextView) findViewById(R.id.txtSave);
		wallpaperManager = WallpaperManager.getInstance(this);

		wallpaper.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				try {
					// The screen pixel size measured in onCreate is passed as the suggested
					// wallpaper size after the bitmap is set.
					wallpaperManager.setBitmap(bm);
					wallpaperManager.suggestDesiredDimensions(width, height);
					setCustomToastLayout(getResources().getString(R.string.msg_wallpaper));
				} catch (IOException e) {
					setCustomToastLayout(getResources().getString(R.string.msg_error));
				}

			}
		});

		btn_share.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent share = new Intent(Intent.ACTION_SEND);
				share.setType("image/jpg");
				String appname = getString(R.string.app_name);
				share.putExtra(Intent.EXTRA_SUBJECT, appname);
				share.putExtra(Intent.EXTRA_TEXT, getResources().getString(R.string.msg_share) + " " + appname + " at\n"
						+ "https://play.google.com/store/apps/details?id=" + getPackageName());
				// Shares the file already saved, or saves first; if that save fails, imgfilePath
				// stays null and nothing is shared.
				if (imgfilePath == null) {
					saveImage(loadBitmapFromView(findViewById(R.id.imgImage)));
					if (imgfilePath == null) {
						return;
					}
				}

				share.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(imgfilePath));
				startActivity(Intent.createChooser(share, "Share Via"));
			}
		});

		btn_save.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// saveImage runs synchronously here, so the file is written before the dialog
				// appears, and the dialog then only covers the 3 s wait. A tap after a successful
				// save writes nothing new.
				try {
					if (imgfilePath == null) {
						saveImage(loadBitmapFromView(findViewById(R.id.imgImage)));

					}

					Thread thread = new Thread(null, dismissProgressLater, "MagentoBackground");
					thread.start();
					m_ProgressDialog = ProgressDialog.show(PreviewActivity.this, "Please wait...", "Saving...", true);
					setStartAppshowSliderAds();
				} catch (Exception ex) {
					ex.printStackTrace();
				}
			}
		});

		txt_save.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				try {
					// Same steps as the save button.
					if (imgfilePath == null) {
						saveImage(loadBitmapFromView(findViewById(R.id.imgImage)));
					}

					Thread thread = new Thread(null, dismissProgressLater, "MagentoBackground");
					thread.start();
					m_ProgressDialog = ProgressDialog.show(PreviewActivity.this, "Please wait...", "Saving...", true);
					setStartAppshowSliderAds();
				} catch (Exception ex) {
					ex.printStackTrace();
				}
			}
		});

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Finishes on back, then still passes the key on to the default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Shows message in the custom_message layout as a short toast centred on the screen.
	 */
	public void setCustomToastLayout(String message) {
		LayoutInflater inflater = getLayoutInflater();
		View layout = inflater.inflate(R.layout.custom_message, (ViewGroup) findViewById(R.id.toast_layout_root));
		TextView text = (TextView) layout.findViewById(R.id.toastText);
		text.setText(message);
		Toast toast = new Toast(this);
		toast.setDuration(Toast.LENGTH_SHORT);
		toast.setGravity(Gravity.CENTER, 0, 0);
		toast.setView(layout);
		toast.show();
	}

	@Override
	protected void onDestroy() {
		// adView is assigned in onCreate through setAdmobBannerAds.
		adView.destroy();
		super.onDestroy();
	}

	/*
	 * Displaying a small admob banner in the activity
	 */
	public void setAdmobBannerAds() {
		adView = (AdView) this.findViewById(R.id.adView1);
		AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);
	}

	/*
	 * setting tracking id to trace your account using StartApp
	 */

	public void setStartAppConfig() {
		StartAppSDK.init(this, getString(R.string.startapp_account_id), getString(R.string.startapp_application_id), true);
	}

	public void setStartAppshowSliderAds() {
		startAppAd.loadAd(StartAppAd.AdMode.AUTOMATIC);
	}

	public void setStartAppshowSplashAds(Bundle savedInstanceState) {
		StartAppAd.showSplash(this, savedInstanceState);
	}

	/**
	 * Shows the loaded StartApp ad, then loads the next one.
	 */
	public void setStartAppInterstitialAds() {
		startAppAd.showAd();
		startAppAd.loadAd();
	}

}
