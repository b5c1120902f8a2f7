package com.google.android.gms.ads;

import android.content.Context;

/**
 * Stand-in for the ads SDK's interstitial, written from its callers. No ad is ever served here, so
 * it is never loaded and shows nothing.
 */
public class InterstitialAd {

	public InterstitialAd(Context context) {
	}

	public void setAdUnitId(String adUnitId) {
	}

	public void loadAd(AdRequest request) {
	}

	/** Whether an ad is loaded: never here. */
	public boolean isLoaded() {
		// The SDK returns true once a load succeeds.
		return false;
	}

	/** Shows the loaded ad: there is none here. */
	public void show() {
	}
}
