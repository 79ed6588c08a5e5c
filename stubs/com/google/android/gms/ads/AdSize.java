// Stand-in for the AdMob SDK's ad size, in dp.
package com.google.android.gms.ads;

public class AdSize {

	public AdSize(int width, int height) {
	}
}
