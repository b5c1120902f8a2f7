package com.google.android.gms.ads;

import android.content.Context;

/**
 * Stand-in for the ads SDK's banner size, written from its callers: a banner as wide as asked.
 */
public class AdSize {

	public final int width;

	AdSize(int width) {
		this.width = width;
	}

	/** An adaptive banner of the given width in dp. */
	public static AdSize getCurrentOrientationAnchoredAdaptiveBannerAdSize(Context context, int width) {
		// Only the width is kept in this stub; the Google Mobile Ads SDK also works out the
		// banner's height.
		return new AdSize(width);
	}
}
