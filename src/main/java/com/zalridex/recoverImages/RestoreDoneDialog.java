/*
 * A dialog shown after a restore that names the /RestoredPictures/ folder, opens it from the check
 * button, closes on the no button and leads to rating the app from the yes button. Each creation
 * shows one app suggestion, chosen by a saved counter that showSuggestion moves forward. APP_RATED
 * is read at creation. Up to API 11 the yes path opens the store page and sets that flag; newer
 * versions show a dialog built through c.a.b.l.a_2 with a RatingListener.
 */
package com.zalridex.recoverImages;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import java.io.File;

public class RestoreDoneDialog extends Dialog implements android.view.View.OnClickListener {
 
	public Activity activity;
	public
	ImageButton noButton;
	public
	ImageButton yesButton;
	public
	ImageButton checkButton;
	public
	TextView folderLabel;
	Boolean alreadyRated;
	public RestoreDoneDialog(Activity a) {
		super(a);
		activity = a;
	}
	/**
	 * Builds a GET_CONTENT intent on the RestoredPictures folder under external storage. From API
	 * 24 the folder goes through FileProvider with the authority package name plus .provider,
	 * since a plain file URI passed to another app raises FileUriExposedException there; older
	 * versions use Uri.fromFile.
	 */
	public void openRestoredFolder()
	{
		File myDir=null;
		Intent i;
		Uri imgLink=null;
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
		{
			myDir=new File(Environment.getExternalStorageDirectory().getPath()+"/RestoredPictures/");
			 i = new Intent(Intent.ACTION_GET_CONTENT);
			 imgLink = FileProvider.getUriForFile(activity,activity.getApplicationContext().getPackageName()+".provider",myDir);
		}else
		{
			myDir=new File(Environment.getExternalStorageDirectory().getPath()+"/RestoredPictures/");
			i = new Intent(Intent.ACTION_GET_CONTENT);
			imgLink=Uri.fromFile(myDir);
		}
		i.setDataAndType(imgLink, "*/*"); 
		activity.startActivity(i);
	}
	Button tryItButton;
	TextView suggestionLabel;
	ImageView suggestionIcon;
	void showSuggestion(){
		// Counter trace: 0 shows the photo suggestion and saves 1, 1 shows the contacts suggestion
		// and saves 2, and 2 shows the contact suggestion and saves 0. Any other stored value
		// changes no view and saves 0.
		int rc=PreferenceHelper.getIntPreference(activity,"RESTOR_COUNTER",0);
		switch(rc){ 
			case 0:
				suggestionIcon.setBackgroundResource(R.drawable.photo_rec);
				suggestionLabel.setText(activity.getResources().getString(R.string.app_suggestion_photo_recovery_label));
				tryItButton.setOnClickListener(new PhotoTryListener(this));
				break;
			case 1:
				suggestionIcon.setBackgroundResource(R.drawable.contacts_recovery);
				suggestionLabel.setText(activity.getResources().getString(R.string.app_suggestion_contact_recovery_label));
				tryItButton.setOnClickListener(new ContactsTryListener(this));
				break;
			case 2:
				suggestionIcon.setBackgroundResource(R.drawable.contact_rec);
				suggestionLabel.setText(activity.getResources().getString(R.string.app_suggestion_contact_recovery_label));
				tryItButton.setOnClickListener(new ContactTryListener(this));
				rc=-1;
			break;
			default:
				rc=-1;
				break;
		}

		// the counter cycles through the suggestions and starts over after the last one
		rc++;
		PreferenceHelper.setIntPreference(activity,"RESTOR_COUNTER",rc);
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Read once here, so the yes-button check uses the value from the time the dialog was
		// created.
		alreadyRated=PreferenceHelper.getBooleanPreference("APP_RATED",activity);
		// Has to come before setContentView, because window features cannot be requested after
		// content is added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.after_restore_dialogue);
		noButton = (ImageButton) findViewById(R.id.nobutton);
		yesButton = (ImageButton) findViewById(R.id.yesbutton);
		checkButton = (ImageButton) findViewById(R.id.check_butt);
		folderLabel = (TextView) findViewById(R.id.restorefolder);
		// Only the folder name is shown; openRestoredFolder builds the full path under external
		// storage.
		folderLabel.setText("/RestoredPictures/");
		tryItButton = (Button) findViewById(R.id.app_suggestion_tryit_button);
		suggestionLabel = (TextView) findViewById(R.id.app_suggestion_label);
		suggestionIcon = (ImageView) findViewById(R.id.app_suggestion_icon);
		checkButton.setOnClickListener(this);
		noButton.setOnClickListener(this);
		yesButton.setOnClickListener(this);
		// Runs after the three suggestion views are found, since showSuggestion writes to them; it
		// also moves the counter forward on every creation.
		showSuggestion();
		
	}
 
	@Override
	public void onClick(View v) {
		// The check, no and rating-dialog paths reach dismiss() after the switch. The
		// already-rated toast and the store-page path return first and leave the dialog open.
		switch (v.getId()) {
		
		case R.id.check_butt:
			openRestoredFolder();
			break;
		case R.id.nobutton:
			dismiss();
			break;
		case R.id.yesbutton:
				if(alreadyRated){
					Toast.makeText(activity, activity.getString(R.string.already_rated), Toast.LENGTH_LONG).show();
					return;
				}
				// Up to API 11 the store page opens by intent: first the market scheme, then the
				// web page if no app handles that. APP_RATED is stored either way.
				if(Build.VERSION.SDK_INT <=Build.VERSION_CODES.HONEYCOMB){
					final String appPackageName = activity.getPackageName();
					
					try {
						activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
						PreferenceHelper.setBooleanPreference("APP_RATED", true, activity.getBaseContext());
					} catch (ActivityNotFoundException anfe) {
						activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
						PreferenceHelper.setBooleanPreference("APP_RATED", true, activity.getBaseContext());
					}
					return;
				}
				// Newer versions build a dialog through c.a.b.l.a_2, pass this dialog to a
				// RatingListener, show it with the tag custom-dialog and then dismiss this dialog.
				c.a.b.l.a_2 builder = new c.a.b.l.a_2(activity.getPackageName(),activity.getString(R.string.app_name));
				builder.c(Color.parseColor("#1976d2"));//blue
				builder.a(Color.WHITE);
				builder.b(Color.parseColor("#0000ff"));//blue
				builder.a("support@app.example");
				builder.f(R.drawable.ic_launcher);
				builder.a(true);
				builder.d(Color.parseColor("#67235b"));
				builder.e(Color.parseColor("#7a236a"));
				builder.a(new RatingListener(this));
				builder.a().show(activity.getFragmentManager(),"custom-dialog");
				dismiss();
				break;
		default:
			break;
		}
		dismiss();
	}
}
