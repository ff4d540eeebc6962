// Stand-in for the AppBrain ad SDK's interstitial service: no interstitial is ever ready.
package com.appbrain;

import android.content.Context;

public class AdService {

	/** Shows an interstitial if one is ready and tells whether it did; here none ever is. */
	public boolean showInterstitial(Context context) {
		return false;
	}
}
