package com.google.android.gms.ads;

/**
 * Stand-in for the ads SDK's listener, written from its callers: the banner's load results.
 */
public abstract class AdListener {

	/** The request brought no ad. */
	public void onAdFailedToLoad(int error) {
	}

	/** An ad was loaded. */
	public void onAdLoaded() {
	}
}
