package com.lorbelix.unique.quiz.pp.game.puzzle.adds;

import android.app.Activity;

import com.appbrain.AppBrain;
import com.applovin.adview.AppLovinInterstitialAd;

import java.util.ArrayList;
import java.util.List;

/**
 * One instance for the app that shows interstitial ads on the screen last handed to getInstance,
 * asking the networks in the order setPriority gives.
 */
public class SettingAdds {

	private static final String APPLOVIN = "applovin";
	private static final String APPBRAIN = "appbrain";

	private static SettingAdds settingAdds;
	private Activity activity;
	private final List<String> priority = new ArrayList<String>();

	private SettingAdds() {
	}

	/**
	 * There is only one instance, and each call replaces its activity, so ads show on the screen
	 * of the latest caller.
	 */
	public static SettingAdds getInstance(Activity activity) {
		if (settingAdds == null) {
			settingAdds = new SettingAdds();
		}
		settingAdds.activity = activity;
		return settingAdds;
	}

	/**
	 * AppLovin first, whose SDK the menu starts, then AppBrain.
	 */
	public void setPriority() {
		priority.clear();
		priority.add(APPLOVIN);
		priority.add(APPBRAIN);
	}

	/**
	 * Shows an interstitial from the first network in priority order that has one ready.
	 */
	public void showAdds() {
		// With an empty list, before setPriority or after destroyAllAdds, nothing is shown.
		for (String network : priority) {
			if (APPLOVIN.equals(network) && AppLovinInterstitialAd.isAdReadyToDisplay(activity)) {
				AppLovinInterstitialAd.show(activity);
				return;
			}
			// The return value of showInterstitial decides whether to stop here or try the next
			// network.
			if (APPBRAIN.equals(network) && AppBrain.getAds().showInterstitial(activity)) {
				return;
			}
		}
	}

	public void destroyAllAdds() {
		priority.clear();
		activity = null;
		// Clearing the static makes the next getInstance build a new instance with an empty list.
		settingAdds = null;
	}
}
