/*
 * Builds the home screen in two passes. onCreate inflates the layout only so getSize can measure
 * the ad container once it is laid out. The layout callback then rebuilds the screen with a native
 * ad sized to that container, sets up StartApp and Commonmethods, binds eight app images and two
 * buttons, and starts GetApps. GetApps fetches the app list off the main thread and hands it to
 * setupApps. setupApps stores each link as an image's tag, and the click handlers later read those
 * tags.
 */
package com.obrolor.photoframe.womensareephotoframe;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.NativeExpressAdView;
import com.koushikdutta.ion.Ion;
import com.startapp.android.publish.StartAppAd;
import com.startapp.android.publish.StartAppSDK;

import java.util.ArrayList;

import utils.AppsBean;
import utils.Commonmethods;

public class MainActivity extends Activity {
	Button startNow;
	ImageView img_app1, img_app2, img_app3,img_app4,img_app5,img_app6,img_app7,img_app8;

	private NativeExpressAdView mNativeExpressAdView;
	AdRequest.Builder native_adview;

	private InterstitialAd interstitial;
	private StartAppAd startAppAd = new StartAppAd(this);

	/**
	 * Replaces the default back behaviour: ExitAppActivity is started and this activity is
	 * finished, so back always leaves through the exit screen.
	 */
	public void onBackPressed() {
		Intent intent = new Intent(MainActivity.this, ExitAppActivity.class);
		startActivity(intent);
		finish();
	}

	/**
	 * All screen setup is deferred to the first layout pass, because getWidth and getHeight return
	 * 0 before the view has been laid out.
	 */
	public void getSize(final View view) {
		view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

			public void onGlobalLayout() {
				// Unregistering first makes the body run only for this first layout pass, not for
				// later ones, including those the setContentView below causes.
				view.getViewTreeObserver().removeOnGlobalLayoutListener(this);

				// Ad width and height in px
				int adWidth = view.getWidth();
				int adHeight = view.getHeight();

				Resources r = getResources();
				DisplayMetrics dm = r.getDisplayMetrics();
				// AdSize takes dp, so pixels are divided by density; e.g. a 720x300 px container
				// at density 2.0 gives 360x150 dp.
				float dpHeight = adHeight / dm.density;
				float dpWidth = adWidth / dm.density;

				// The casts drop any fraction, e.g. 301 px at density 2.0 is 150.5 dp and becomes
				// 150, so the ad never exceeds the measured area.
				int adWidthDp=(int)dpWidth;
				int adHeightDp=	(int)dpHeight;

				// Load the Native Express ad.
				LinearLayout layout = new LinearLayout(MainActivity.this);
				layout.setOrientation(LinearLayout.VERTICAL);

				mNativeExpressAdView = new NativeExpressAdView(getApplicationContext());
				mNativeExpressAdView.setAdSize(new AdSize(adWidthDp, adHeightDp));
				mNativeExpressAdView.setAdUnitId(getResources().getString(R.string.admob_native));

				AdRequest.Builder builder = new AdRequest.Builder();
				builder.addTestDevice(AdRequest.DEVICE_ID_EMULATOR);
				layout.addView(mNativeExpressAdView);
				mNativeExpressAdView.loadAd(builder.build());

				// Reload the screen and put the ad layout into its ad container
				setContentView(R.layout.activity_main);
				// llAd is looked up again because setContentView inflated a fresh hierarchy; the
				// view that was measured is no longer on screen.
				LinearLayout ll_ads1 = (LinearLayout) findViewById(R.id.llAd);
				ll_ads1.addView(layout);

				setStartAppConfig();
				// Must be assigned before GetApps starts, since doInBackground calls getAppsList
				// on it.
				commonmethods = new Commonmethods(MainActivity.this);

				img_app1 = (ImageView) findViewById(R.id.btn_app1);
				img_app2 = (ImageView) findViewById(R.id.btn_app2);
				img_app3 = (ImageView) findViewById(R.id.btn_app3);
				img_app4 = (ImageView) findViewById(R.id.btn_app4);
				img_app5 = (ImageView) findViewById(R.id.btn_app5);
				img_app6 = (ImageView) findViewById(R.id.btn_app6);
				img_app7 = (ImageView) findViewById(R.id.btn_app7);
				img_app8 = (ImageView) findViewById(R.id.btn_app8);

				// Started only after the eight image fields are set, because onPostExecute passes
				// the result to setupApps, which writes into them.
				new GetApps().execute();

				// each app image opens the link stored in its tag
				img_app1.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// Until setupApps tags this image, getTag returns null and toString
						// throws; that exception, like one from a link no app can open, is caught
						// and printed, so the tap does nothing. The other seven handlers work the
						// same way.
						try {
							String url = img_app1.getTag().toString();
							Intent i = new Intent(Intent.ACTION_VIEW);
							i.setData(Uri.parse(url));
							startActivity(i);
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				});

				img_app2.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						try {
							String url = img_app2.getTag().toString();
							Intent i = new Intent(Intent.ACTION_VIEW);
							i.setData(Uri.parse(url));
							startActivity(i);
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				});

				img_app3.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						try {
							String url = img_app3.getTag().toString();
							Intent i = new Intent(Intent.ACTION_VIEW);
							i.setData(Uri.parse(url));
							startActivity(i);
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				});

				img_app4.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						try {
							String url = img_app4.getTag().toString();
							Intent i = new Intent(Intent.ACTION_VIEW);
							i.setData(Uri.parse(url));
							startActivity(i);
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				});

				img_app5.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						try {
							String url = img_app5.getTag().toString();
							Intent i = new Intent(Intent.ACTION_VIEW);
							i.setData(Uri.parse(url));
							startActivity(i);
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				});

				img_app6.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						try {
							String url = img_app6.getTag().toString();
							Intent i = new Intent(Intent.ACTION_VIEW);
							i.setData(Uri.parse(url));
							startActivity(i);
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				});

				img_app7.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						try {
							String url = img_app7.getTag().toString();
							Intent i = new Intent(Intent.ACTION_VIEW);
							i.setData(Uri.parse(url));
							startActivity(i);
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				});

				img_app8.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						try {
							String url = img_app8.getTag().toString();
							Intent i = new Intent(Intent.ACTION_VIEW);
							i.setData(Uri.parse(url));
							startActivity(i);
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				});

				Button btn_camera = (Button) findViewById(R.id.btn_camera);
				btn_camera.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						startActivity(new Intent(MainActivity.this, CamFrameActivity.class));
					}
				});

				startNow = (Button) findViewById(R.id.btn_viewFiles);
				startNow.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						startActivity(new Intent(MainActivity.this, ViewFilesActivity.class));
					}
				});
			}
		});
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// This first inflate exists only so llAd can be measured; getSize replaces it with a fresh
		// copy of the same layout.
		setContentView(R.layout.activity_main);
		LinearLayout ll_ads = (LinearLayout) findViewById(R.id.llAd);
		getSize(ll_ads);
	}

	Commonmethods commonmethods = null;

	/**
	 * Starts empty and is replaced by the list GetApps fetches; if that fetch throws, it stays
	 * empty.
	 */
	ArrayList<AppsBean> appsbeanArrayList = new ArrayList<AppsBean>();

	/**
	 * Expects at least eight entries, mapping index i to image i+1. A shorter or null list makes
	 * the code throw at the first missing entry, and the catch ends setup there: with five
	 * entries, images 1 to 5 get links and pictures and 6 to 8 keep no tag. Ion shows preview_img
	 * while loading and error_img on failure.
	 */
	public void setupApps(ArrayList<AppsBean> appsbeanList) {
		try {
			// set app
			img_app1.setTag(appsbeanList.get(0).getAppLink());
			Ion.with(img_app1).placeholder(R.drawable.preview_img)
					.error(R.drawable.error_img).load(appsbeanList.get(0).getAppImage());

			img_app2.setTag(appsbeanList.get(1).getAppLink());
			Ion.with(img_app2).placeholder(R.drawable.preview_img)
					.error(R.drawable.error_img).load(appsbeanList.get(1).getAppImage());

			img_app3.setTag(appsbeanList.get(2).getAppLink());
			Ion.with(img_app3).placeholder(R.drawable.preview_img)
					.error(R.drawable.error_img).load(appsbeanList.get(2).getAppImage());

			img_app4.setTag(appsbeanList.get(3).getAppLink());
			Ion.with(img_app4).placeholder(R.drawable.preview_img)
					.error(R.drawable.error_img).load(appsbeanList.get(3).getAppImage());

			img_app5.setTag(appsbeanList.get(4).getAppLink());
			Ion.with(img_app5).placeholder(R.drawable.preview_img)
					.error(R.drawable.error_img).load(appsbeanList.get(4).getAppImage());

			img_app6.setTag(appsbeanList.get(5).getAppLink());
			Ion.with(img_app6).placeholder(R.drawable.preview_img)
					.error(R.drawable.error_img).load(appsbeanList.get(5).getAppImage());

			img_app7.setTag(appsbeanList.get(6).getAppLink());
			Ion.with(img_app7).placeholder(R.drawable.preview_img)
					.error(R.drawable.error_img).load(appsbeanList.get(6).getAppImage());

			img_app8.setTag(appsbeanList.get(7).getAppLink());
			Ion.with(img_app8).placeholder(R.drawable.preview_img)
					.error(R.drawable.error_img).load(appsbeanList.get(7).getAppImage());
		} catch (Exception ex) {
			ex.toString();
		}
	}

	/**
	 * Requests a new interstitial on each call; the listener shows it as soon as it has loaded.
	 */
	public void setAdMobInterstitialAds() {
		interstitial = new InterstitialAd(MainActivity.this);
		interstitial.setAdUnitId(getResources().getString(
				R.string.admob_interstitial_id));
		AdRequest adRequest = new AdRequest.Builder().build();
		interstitial.loadAd(adRequest);

		interstitial.setAdListener(new AdListener() {
			@Override
			public void onAdLoaded() {
				super.onAdLoaded();
				interstitial.show();
			}
		});
	}

	/*
	 * setting tracking id to trace your account using StartApp
	 */

	public void setStartAppConfig() {
		StartAppSDK.init(this, getString(R.string.startapp_account_id),
				getString(R.string.startapp_application_id), true);
	}

	public void setStartAppshowSliderAds() {
		startAppAd.loadAd(StartAppAd.AdMode.AUTOMATIC);
	}

	public void setStartAppshowSplashAds(Bundle savedInstanceState) {
		StartAppAd.showSplash(this, savedInstanceState);
	}

	/**
	 * Shows the ad loaded so far, then requests the next one so a later call has an ad ready.
	 */
	public void setStartAppInterstitialAds() {
		startAppAd.showAd();
		startAppAd.loadAd();
	}

	/**
	 * StartAppAd needs the activity's resume and pause events forwarded to it.
	 */
	public void onResume() {
		super.onResume();
		startAppAd.onResume();
	}

	public void onPause() {
		super.onPause();
		startAppAd.onPause();
	}

	@Override
	protected void onDestroy() {
		if (mNativeExpressAdView != null) {
			mNativeExpressAdView.destroy();
		}
		super.onDestroy();
	}

	/**
	 * Runs getAppsList on a worker thread and delivers the result on the main thread, where
	 * setupApps can update the image views. The list travels through the appsbeanArrayList field,
	 * not the task's result type.
	 */
	private class GetApps extends AsyncTask<Void, Void, Void> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected Void doInBackground(Void... arg0) {
			try {
				// An exception here leaves appsbeanArrayList unchanged, so setupApps gets the
				// empty initial list and stops at its first get.
				appsbeanArrayList = commonmethods.getAppsList();
			} catch (Exception e) {
				e.printStackTrace();
			}

			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			try {
				setupApps(appsbeanArrayList);
			} catch (Exception h) {
				h.printStackTrace();
			}
		}
	}

}
