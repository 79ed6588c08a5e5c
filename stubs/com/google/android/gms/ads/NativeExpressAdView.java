// Stand-in for the AdMob SDK's native express ad view: a view that serves no ads.
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

public class NativeExpressAdView extends View {

	public NativeExpressAdView(Context context) {
		super(context);
	}

	public void setAdSize(AdSize adSize) {
	}

	public void setAdUnitId(String adUnitId) {
	}

	/**
	 * Does nothing, unlike AdMob, which requests an ad here.
	 */
	public void loadAd(AdRequest adRequest) {
	}

	public void destroy() {
	}
}
