/*
 * Click listener that opens the store search for the photo recovery suggestion, using the
 * restore-done dialog's activity.
 */
package com.zalridex.recoverImages;

class PhotoTryListener extends StoreSearchListener {

	PhotoTryListener(RestoreDoneDialog dialog) {
		super(dialog.activity, R.string.app_suggestion_photo_recovery_label);
	}
}
