/*
 * Same store search as ContactTryListener: the contact recovery label, with the activity taken
 * from the restore-done dialog.
 */
package com.zalridex.recoverImages;

class ContactsTryListener extends StoreSearchListener {

	ContactsTryListener(RestoreDoneDialog dialog) {
		super(dialog.activity, R.string.app_suggestion_contact_recovery_label);
	}
}
