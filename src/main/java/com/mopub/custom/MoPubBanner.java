package com.mopub.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.appbrain.AppBrainBanner;
import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.mobileads.MoPubView;

/**
 * A MoPubBanner is a banner ad unit which loads a MoPub banner and falls back to an AppBrain banner
 * if the MoPub banner fails to load.
 */
public class MoPubBanner extends LinearLayout {
	/**
	 * Null in the editor preview, after destroy, and after the fallback has replaced it.
	 */
	private MoPubView banner;

	public MoPubBanner(Context context) {
		this(context, null);
	}

	public MoPubBanner(Context context, AttributeSet attrs) {
		super(context, attrs);
		if (isInEditMode()) {
			// Skip initialization when displayed in the preview.
			return;
		}
		init(context);
	}

	public MoPubBanner(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		if (isInEditMode()) {
			// Skip initialization when displayed in the preview.
			return;
		}
		init(context);
	}

	private void init(Context context) {
		setOrientation(VERTICAL);
		// Fills the parent's width and wraps the height of whichever banner is currently shown.
		setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		banner = new MoPubView(getContext());
		addView(banner);
	}

	/**
	 * Loads an ad with the given ad unit id into the view. If the ad fails to load, the view
	 * will fall back to an appbrain banner.
	 * @param adUnit the MoPub ad unit id
	 */
	public void load(String adUnit) {
		banner.setAdUnitId(adUnit);
		banner.setBannerAdListener(new MoPubView.BannerAdListener() {
			@Override
			public void onBannerLoaded(MoPubView view) {
			}
			@Override
			public void onBannerFailed(MoPubView view, MoPubErrorCode errorCode) {
				// Only a failure triggers the fallback; the other callbacks are intentionally
				// empty.
				loadAppbrainBanner();
			}
			@Override
			public void onBannerExpanded(MoPubView view) {
			}
			@Override
			public void onBannerCollapsed(MoPubView view) {
			}
			@Override
			public void onBannerClicked(MoPubView view) {
			}
		});
		banner.loadAd();
	}

	private void loadAppbrainBanner() {
		try {
			// Detach the MoPub view before destroying it so the fallback banner becomes the only
			// child; any failure here is only logged so the fallback still gets added.
			removeAllViews();
			destroy();
		} catch (Exception e) {
			e.printStackTrace();
		}
		AppBrainBanner appbrain = new AppBrainBanner(getContext());
		addView(appbrain);
		invalidate();
	}

	/**
	 * Destroys the MoPub banner and frees its resources.
	 */
	public void destroy() {
		if (banner != null) {
			banner.destroy();
		}
		// Nulling the field makes destroy safe to call twice, but load afterwards would throw a
		// NullPointerException.
		banner = null;
	}

}
