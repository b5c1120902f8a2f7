package com.google.android.gms.ads;

import android.content.Context;

/**
 * Stand-in for the ads SDK's start, written from its callers: there is no ad service to start here.
 */
public class j {

	public static void a(Context context, String appId) {
	}
}
