/*
 * Shows the folder list screen with an adaptive banner whose request depends on consent results.
 * onCreate registers this activity with c.c.a.d.c(), builds consentForm and hands it over; the two
 * a callbacks then pick a request mode for loadAd. adsEnabled, set once in onCreate, decides
 * whether the banner loads or the activity finishes. rateEnabled is read in onResume and used when
 * the menu is built. Menu items open rating, more apps, help and privacy screens.
 */
package com.zalridex.recoverImages;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Menu;
import android.view.MenuItem;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

public class FoldersActivity extends AppCompatActivity implements c.c.a.d.b_2 {
    private Toolbar toolbar;
	ListView foldersList;
	AdRequest adRequest;
	AdView adView; AdSize adSize;
	LinearLayout adContainer;
	/**
	 * Static, so all instances share the size last read in onCreate; screenHeight later sets the
	 * help dialog height.
	 */
	static int screenWidth;
	static int screenHeight;
	Boolean appRated;
	/**
	 * Stays null until onResume runs; onCreateOptionsMenu unboxes it, so it relies on onResume
	 * having run first.
	 */
	Boolean rateEnabled;
    Boolean adsEnabled = true;
	c.c.a.q consentForm;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_folders);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        MobileAds.initialize(this, getResources().getString(R.string.admob_app_id));

        setSupportActionBar(toolbar);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle(getResources().getString(R.string.activitytitle));
		// Display.getWidth and getHeight give raw pixel sizes of the default display.
		screenWidth =((WindowManager) getSystemService(WINDOW_SERVICE)).getDefaultDisplay().getWidth();
		screenHeight =((WindowManager) getSystemService(WINDOW_SERVICE)).getDefaultDisplay().getHeight();
		adContainer=(LinearLayout)findViewById(R.id.adscontainer);

        // When this check returns false, loadAd sets the fallback unit and finishes the activity
        // instead of loading.
        adsEnabled = StringHelper.isPackageName("ugicoKtgxqegt0utgxcughkn0oqe", getBaseContext());

        adView = new AdView(this);
        adContainer.addView(adView);
        c.c.a.d.c().a(this);
        c.c.a.q setup = new c.c.a.q(c.c.a.g.a);
        setup.a("https://developer.example/photo_recovery.html");
        setup.a(c.c.a.m.e);
        setup.a(true);
        setup.b(true);
        setup.c(true);
        String publisherId = "pub-0000000000000000";
        setup.a(new String[]{publisherId});
        consentForm = setup;
        c.c.a.d.c().a(this, consentForm);


		foldersList=(ListView)findViewById(R.id.foldersList);
		foldersList.setAdapter(new FoldersAdapter(this));
		// Clears the shared static list so each visit to this screen starts with no restored
		// files.
		RestoreState.restoredFiles.clear();
		foldersList.setOnItemClickListener(new FolderClickListener(this));
		System.gc();

		Dialog moreAppsDialog = new MoreAppsDialog(FoldersActivity.this);
		moreAppsDialog.show();
		moreAppsDialog.getWindow().setLayout(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		appRated = PreferenceHelper.getBooleanPreference("APP_RATED", this);

	}

	@Override
    public boolean onCreateOptionsMenu(Menu menu) {

		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.first, menu);

        // A null rateEnabled would throw here on unboxing; false hides the rate item.
        if (!rateEnabled){
            if (menu != null){
                MenuItem item = menu.findItem(R.id.action_rateus);
                item.setVisible(false);
            }
        }
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		int id = item.getItemId();
		if (id == R.id.action_rateus) {
			appRated = PreferenceHelper.getBooleanPreference("APP_RATED", getBaseContext());
			if (appRated) {
				Toast.makeText(this, getString(R.string.already_rated),
						Toast.LENGTH_LONG).show();
			} else {
				// Up to API 11 the store is opened directly; if no app handles market links, the
				// web URL is opened instead, and APP_RATED is stored in both branches.
				if (android.os.Build.VERSION.SDK_INT <= android.os.Build.VERSION_CODES.HONEYCOMB) {
					final String appPackageName = getPackageName();
					try {
						startActivity(new Intent(Intent.ACTION_VIEW, Uri
								.parse("market://details?id=" + appPackageName)));
						PreferenceHelper.setBooleanPreference("APP_RATED", true, getBaseContext());
					} catch (android.content.ActivityNotFoundException anfe) {
						startActivity(new Intent(
								Intent.ACTION_VIEW,
								Uri.parse("https://play.google.com/store/apps/details?id="
										+ appPackageName)));
						PreferenceHelper.setBooleanPreference("APP_RATED", true, getBaseContext());
					}

				}else{
					c.a.b.l.a_2 builder = new c.a.b.l.a_2(getPackageName(), getString(R.string.app_name));
					builder.c(Color.parseColor("#1976d2"));
					builder.a(Color.WHITE);
					builder.b(Color.BLUE);
					builder.a("developer@mail.example");
					builder.f(R.drawable.ic_launcher);
					builder.a(true);
					builder.d(Color.parseColor("#67235b"));
					builder.e(Color.parseColor("#7a236a"));
					builder.a(new RateDialogListener(FoldersActivity.this));

					builder.a().show(getFragmentManager(), "custom-dialog");
				}
			}

			return true;
		}
		else if(id==R.id.action_moreapps){
			Dialog dialog = new MoreAppsDialog(FoldersActivity.this);
			dialog.show();
			dialog.getWindow().setLayout(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			return true;
		}
		else if (id==R.id.action_help){
			Dialog dialog=new HelpDialog(FoldersActivity.this);
			dialog.show();
			// The help dialog is half the screen height, e.g. 1920 px gives 960 px.
			dialog.getWindow().setLayout(LayoutParams.WRAP_CONTENT, screenHeight/2); 
			return true;
		}
			else if (id == R.id.action_privacy_policy) {
			startActivity(new Intent(FoldersActivity.this, PrivacyPolicyActivity.class));
			return true;
		}
		return super.onOptionsItemSelected(item);
	}
	@Override
	public void a(c.c.a.a.h data) {
		// Forwards data.a() together with the same consentForm built in onCreate.
		c.c.a.d.c().a(this, consentForm, data.a());
	}

	@Override
	public void a(c.c.a.f consentState, boolean updated) {
		// On an update every state leads to loadAd; UNKNOWN and NO_CONSENT use mode 0, which sends
		// no request.
		if(updated) {
			switch(consentState.a()) {
				case PERSONAL_CONSENT:
				case AUTOMATIC_PERSONAL_CONSENT:
					loadAds(consentState.a().a());
					break;
				case NON_PERSONAL_CONSENT_ONLY:
					loadAds(false);
					break;
				case UNKNOWN:
				case NO_CONSENT:
					loadAd(0);
					break;
			}
		} else {
			// Without an update only the three consenting states load; UNKNOWN and NO_CONSENT do
			// nothing.
			switch(consentState.a()) {
				case PERSONAL_CONSENT:
				case AUTOMATIC_PERSONAL_CONSENT:
				case NON_PERSONAL_CONSENT_ONLY:
					loadAds(consentState.a().a());
					break;
			}
		}
	}
	private void loadAds(boolean personalized) {
		loadAd(personalized ? 2 : 1);
	}
	
	// 0: no ad request, 1: non-personalized request, 2: personalized request
	private void loadAd(int mode){
		if (adsEnabled){
            // The real unit id comes from a transformed string, used only when the package check
            // passed.
            adView.setAdUnitId(StringHelper.reverseAndShift("6;257;4:8;18997497794537;23/dwr/rrc/ce"));
        }else {
			adView.setAdUnitId("ca-app-pub-3940256099942544/6300978111");
			// finish() is called here, before any request, whenever adsEnabled is false.
			finish();
		}
		// Any mode other than 0, 1 or 2 builds nothing and reuses the previous adRequest.
		switch(mode){
			case 0:
				if (!adsEnabled){
					finish();
				}
				return;
			case 1:
				Bundle extras = new Bundle();
				// npa set to "1" marks the request as non-personalized for the AdMob adapter.
				extras.putString("npa", "1");
				AdRequest.Builder builder = new AdRequest.Builder();
				builder.addNetworkExtrasBundle(AdMobAdapter.class, extras);
				adRequest = builder.build();
				break;
			case 2:
				adRequest = new AdRequest.Builder().build();
				break;
		}
		// The size is recomputed on every call, so it follows the current width and orientation.
		adSize=createAdSize();
		adView.setAdSize(adSize);
		if (adsEnabled) {
            adView.loadAd(adRequest);
        }
		// The listener is attached after loadAd, and once more on every call.
		adView.setAdListener(new FoldersAdListener(FoldersActivity.this));

	}
	private AdSize createAdSize(){
		// Determine the screen width (less decorations) to use for the ad width.
		Display display = getWindowManager().getDefaultDisplay();
		DisplayMetrics outMetrics = new DisplayMetrics();
		display.getMetrics(outMetrics);

		float widthPixels = outMetrics.widthPixels;
		float density = outMetrics.density;

		// Converts pixels to density-independent units, e.g. 1080 px at density 2.75 gives 392.7,
		// truncated to 392.
		int adWidth = (int) (widthPixels / density);

		return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
	}
	@Override
	public void onResume(){
		super.onResume();
        // Re-read on each resume; onCreateOptionsMenu reads the value current when the menu is
        // built.
        rateEnabled = PreferenceHelper.getBooleanPreference("ActivateRate", this);
	}

}
