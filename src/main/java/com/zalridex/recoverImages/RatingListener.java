/*
 * Rating listener built from a restore-done dialog's activity; it records APP_RATED exactly as
 * RateDialogListener does.
 */
package com.zalridex.recoverImages;

class RatingListener extends RateDialogListener {

	RatingListener(RestoreDoneDialog dialog) {
		super(dialog.activity);
	}
}
