// Stand-in for the AppLovin interstitial: with no ad server no interstitial is ever ready.
package com.applovin.adview;

import android.app.Activity;

public class AppLovinInterstitialAd {

	public static boolean isAdReadyToDisplay(Activity activity) {
		return false;
	}

	public static void show(Activity activity) {
	}
}
