/*
 * Stores APP_RATED as true for whatever star value onRating receives; the value itself is never
 * read.
 */
package com.zalridex.recoverImages;

import android.app.Activity;

/**
 * Records APP_RATED once the user rates in the rating dialog, so Rate us then shows the "already
 * rated" toast.
 */
class RateDialogListener implements c.a.b.l.a_2.OnRatingListener {

	final Activity activity;

	RateDialogListener(Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onRating(float stars) {
		PreferenceHelper.setBooleanPreference("APP_RATED", true, activity);
	}
}
