// Stand-in for the StartApp SDK's set-up: there is no account to reach, so it does nothing.
package com.startapp.android.publish;

import android.content.Context;

public class StartAppSDK {

	public static void init(Context context, String accountId, String applicationId, boolean returnAds) {
	}
}
