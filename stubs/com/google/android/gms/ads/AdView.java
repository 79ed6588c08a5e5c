// Stand-in for the AdMob SDK's banner view: it takes its place in a layout and serves no ads.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {

	public AdView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Requests nothing, unlike AdMob, which loads an ad here.
	 */
	public void loadAd(AdRequest adRequest) {
	}

	public void destroy() {
	}
}
