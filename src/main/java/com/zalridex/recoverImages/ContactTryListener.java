/*
 * Click listener that opens the store search for the contact recovery suggestion, using the
 * restore-done dialog's activity.
 */
package com.zalridex.recoverImages;

class ContactTryListener extends StoreSearchListener {

	ContactTryListener(RestoreDoneDialog dialog) {
		super(dialog.activity, R.string.app_suggestion_contact_recovery_label);
	}
}
