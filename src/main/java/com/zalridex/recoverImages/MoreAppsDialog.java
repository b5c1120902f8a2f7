/*
 * A titleless dialog that offers two recovery app suggestions. A StoreSearchListener handles each
 * suggestion's click, using that app's label. The dialog itself handles the close button by
 * dismissing. Views are looked up and wired in onCreate, which runs on first show, so closeButton
 * is null until the dialog has been shown.
 */
package com.zalridex.recoverImages;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageButton;

/**
 * Lists the suggested recovery apps; a tap on one opens its store search, the close button dismisses.
 */
public class MoreAppsDialog extends Dialog implements android.view.View.OnClickListener {

	public Activity activity;
	public ImageButton closeButton;
	public MoreAppsDialog(Activity a) {
		super(a);
		activity = a;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before setContentView, since Android throws if a window feature is requested
		// after content is added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.more_apps_layout);
		closeButton = (ImageButton) findViewById(R.id.closebutton);
		closeButton.setOnClickListener(this);
		findViewById(R.id.photo_recovery_app).setOnClickListener(new StoreSearchListener(activity, R.string.app_suggestion_photo_recovery_label));
		findViewById(R.id.contact_recovery_app).setOnClickListener(new StoreSearchListener(activity, R.string.app_suggestion_contact_recovery_label));
	}

	@Override
	public void onClick(View v) {
		// Only closeButton is registered with this listener, so every click that reaches here
		// dismisses.
		dismiss();
	}
}
