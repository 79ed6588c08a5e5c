// Stand-in for the StartApp SDK's ad: loads and shows no ads.
package com.startapp.android.publish;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

public class StartAppAd {

	public enum AdMode {
		AUTOMATIC
	}

	public StartAppAd(Context context) {
	}

	public static void showSplash(Activity activity, Bundle savedInstanceState) {
	}

	public void loadAd() {
	}

	public void loadAd(AdMode adMode) {
	}

	public void showAd() {
	}

	public void onResume() {
	}

	public void onPause() {
	}
}
