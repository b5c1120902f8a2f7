/*
 * A click listener that holds an activity and a string resource id. Each click resolves the label,
 * URL-encodes it and starts a view intent that searches the store for it.
 */
package com.zalridex.recoverImages;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * Opens the store's search for a suggested app's label: the store app first, the web store page when
 * no app handles market links.
 */
class StoreSearchListener implements View.OnClickListener {

	final Activity activity;
	final int labelId;

	StoreSearchListener(Activity activity, int labelId) {
		this.activity = activity;
		this.labelId = labelId;
	}

	@Override
	public void onClick(View v) {
		// Uri.encode turns spaces into %20, so "Photo Recovery" becomes "Photo%20Recovery".
		String query = Uri.encode(activity.getString(labelId));
		try {
			activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=" + query)));
		} catch (ActivityNotFoundException anfe) {
			// Reached only when no activity handles market: links; if none handles https either,
			// this call's ActivityNotFoundException propagates to the caller.
			activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/search?q=" + query)));
		}
	}
}
