/*
 * Shows each WebView page-load error to the user as a short toast on the given activity.
 */
package com.zalridex.recoverImages;

import android.app.Activity;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

class PolicyWebViewClient extends WebViewClient {

	final PrivacyPolicyActivity policyActivity;
	final Activity activity;

	PolicyWebViewClient(PrivacyPolicyActivity policyActivity, Activity activity) {
		this.policyActivity = policyActivity;
		this.activity = activity;
	}


	/**
	 * Only the description reaches the user; the error code and failing URL are not used.
	 */
	@Override
	public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
		Toast toast = Toast.makeText(activity, description, Toast.LENGTH_SHORT);
		toast.show();
	}
}
