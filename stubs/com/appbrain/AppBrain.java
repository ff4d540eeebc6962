// Stand-in for the AppBrain ad SDK, which can't be had here: with no ad server there is no ad.
package com.appbrain;

import android.content.Context;

public class AppBrain {

	private static final AdService ADS = new AdService();

	public static void init(Context context) {
	}

	public static AdService getAds() {
		return ADS;
	}
}
