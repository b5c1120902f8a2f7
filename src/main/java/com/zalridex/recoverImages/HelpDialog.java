/*
 * Shows the help layout as a titleless dialog whose close button dismisses it.
 */
package com.zalridex.recoverImages;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageButton;

public class HelpDialog extends Dialog implements android.view.View.OnClickListener {
 
	public Activity activity;
	public ImageButton closeButton;
	public HelpDialog(Activity a) {
		super(a);
		activity = a;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before setContentView, because window features cannot be requested once
		// content has been added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.help_layout);
		closeButton = (ImageButton) findViewById(R.id.closebutton);
		closeButton.setOnClickListener(this);
		
	}
 
	@Override
	public void onClick(View v) {
		
		// A click on any view dismisses the dialog, because the call after the switch runs for
		// every id.
		switch (v.getId()) {
		
		case R.id.closebutton:
			dismiss();	
			break;
		
		
		default:
			break;
		}
		dismiss();
	}
}
