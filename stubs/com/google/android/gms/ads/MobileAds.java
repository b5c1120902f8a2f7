package com.google.android.gms.ads;

import android.content.Context;

/**
 * Stand-in for the ads SDK's start, written from its callers: there is no ad service to start here.
 */
public class MobileAds {

	public static void initialize(Context context, String appId) {
	}
}
