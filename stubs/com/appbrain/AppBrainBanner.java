// Stand-in for the AppBrain banner view: an empty view that takes the banner's place.
package com.appbrain;

import android.content.Context;
import android.widget.FrameLayout;

public class AppBrainBanner extends FrameLayout {

	public AppBrainBanner(Context context) {
		super(context);
	}
}
