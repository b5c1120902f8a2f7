/*
 * Shows the images of one folder in a grid whose columns are about half the screen wide, lets the
 * user toggle images, and starts a RestoreImagesTask for the selection from the restore menu item.
 * onCreate takes the folder position from the intent extra or, if there are no extras, from
 * RestoreState.selectedPosition. It also resets the static selectedImages list that
 * ImageSelectListener edits. It checks the package name, reads a saved back-press counter and
 * builds a banner and an interstitial, and the consent status then decides how ads are requested.
 * onDestroy clears RestoreState.selectedPosition.
 */
package com.zalridex.recoverImages;

import android.app.Dialog;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;

public class ImagesActivity extends AppCompatActivity {
	
	int position;
	/**
	 * Static and shared with ImageSelectListener; holds grid positions, and onCreate replaces it
	 * with a new empty list each time.
	 */
	static ArrayList<Integer> selectedImages ;
	GridView gridView;
	AdView adView;
	AdRequest interstitialRequest;
	AdRequest adRequest;
	AdSize adSize;
	LinearLayout adContainer;
	/**
	 * Set in onCreate from the package-name check; when it is false, the ad paths below call
	 * finish().
	 */
	Boolean adsEnabled=true;
	private Toolbar toolbar;
	boolean interstitialShown =false;
	/**
	 * Back presses since the last interstitial, loaded from and saved to the
	 * INTERSTITIAL_AD_SHOW_COUNTER preference.
	 */
	private int showCounter=0;
	private static int showCounterLimit=3;
	boolean adsAllowed=true;
	InterstitialAd interstitial;
	Boolean rateDone;
	
	/**
	 * Modes come from checkConsent. Mode 0 sets only the banner unit, mode 1 adds the npa extra to
	 * both the banner and the interstitial requests, and mode 2 builds plain requests.
	 */
	private void loadAds(int mode){
		// The unit id string is passed through StringHelper.reverseAndShift before it is used.
		if(adsEnabled)
			adView.setAdUnitId(StringHelper.reverseAndShift("6;257;4:8;18997497794537;23/dwr/rrc/ce"));
		else{
			// When the package check fails, a fixed unit id is set and the activity is closed.
			adView.setAdUnitId("ca-app-pub-3940256099942544/6300978111");	
			finish();
		}
		// Mode 0 stops before any request is built or loaded, so no banner or interstitial is
		// fetched.
		if(mode==0){
			if(!adsEnabled)
				finish();
			return;
		}
		if(mode==1){
			Bundle extras = new Bundle();
			extras.putString("npa", "1");  //npa = "non-personalized ads"
			AdRequest.Builder bannerBuilder = new AdRequest.Builder();
			bannerBuilder.addNetworkExtrasBundle(AdMobAdapter.class, extras); 	
			adRequest=bannerBuilder.build();
			AdRequest.Builder interstitialBuilder = new AdRequest.Builder();
			interstitialBuilder.addNetworkExtrasBundle(AdMobAdapter.class, extras); 	
			interstitialRequest=interstitialBuilder.build();
		}
		if(mode==2){
			AdRequest.Builder bannerBuilder = new AdRequest.Builder();
			adRequest=bannerBuilder.build();
			AdRequest.Builder interstitialBuilder = new AdRequest.Builder();
	 		interstitialRequest=interstitialBuilder.build();
		}
		// Size and listener are set before loadAd; ImagesAdListener then hides or shows
		// adContainer according to the load result.
		adSize=createAdSize();
		adView.setAdSize(adSize);
		adView.setAdListener(new ImagesAdListener(this));
		if(adsEnabled)
			adView.loadAd(adRequest);
		else{
			finish();
		}
		if(adsEnabled)
			interstitial.setAdUnitId(StringHelper.reverseAndShift("39:;:78:4:18997497794537;23/dwr/rrc/ce"));

		else	
			interstitial.setAdUnitId("ca-app-pub-3940256099942544/1033173712");
		if(adsEnabled)
			interstitial.loadAd(interstitialRequest);
	}
	/**
	 * Maps the status from cs.a() to a loadAds mode: NO_CONSENT to 0, NON_PERSONAL_CONSENT_ONLY to
	 * 1 and PERSONAL_CONSENT to 2. A status with no case here loads nothing.
	 */
	private void checkConsent(){
		c.c.a.f cs=c.c.a.d.c().b();
		switch(cs.a()){
			case NO_CONSENT:
				loadAds(0);
				break;
			case AUTOMATIC_PERSONAL_CONSENT:
				// There is no break after the if, so a false result falls through into the
				// NON_PERSONAL_CONSENT_ONLY case and loads mode 1.
				if(cs.a().a()){
					loadAds(2);
					break;
				}
			case NON_PERSONAL_CONSENT_ONLY:
				loadAds(1);
				break;
			case PERSONAL_CONSENT:
				loadAds(2);
				break;
		}
		
	}
	/**
	 * Converts the display width from pixels to dp for the adaptive banner call; for example, 1080
	 * px at density 2.75 gives 392 dp after the int cast.
	 */
	private AdSize createAdSize() {
	Display display = getWindowManager().getDefaultDisplay();
	DisplayMetrics outMetrics = new DisplayMetrics();  
	display.getMetrics(outMetrics);        

	float density   = outMetrics.density;

	float adWidthPixels = outMetrics.widthPixels;

	int adWidth = (int) (adWidthPixels / density);   
	return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
	}	
	/**
	 * Each back press counts, and the count is saved so it spans launches. At the limit, with no
	 * interstitial yet in this instance, a true interstitial.isLoaded() calls interstitial.show(),
	 * resets the count and consumes the press. Otherwise the activity closes.
	 */
	@Override
	public void onBackPressed() {
		// With the limit of 3 and a start at 0, presses one to three only count up to 3, and the
		// fourth press tries the interstitial. If it is not loaded, the count still rises and the
		// activity closes.
		if(showCounter>=showCounterLimit&&interstitialShown==false){
			if (interstitial.isLoaded()){
				interstitial.show();
				showCounter=0;
				PreferenceHelper.setIntPreference(this, "INTERSTITIAL_AD_SHOW_COUNTER", showCounter);
				interstitialShown=true;
				return;
			}
			else showCounter++;
		}
		else{
			showCounter++;
		}
		PreferenceHelper.setIntPreference(this, "INTERSTITIAL_AD_SHOW_COUNTER", showCounter);
		super.onBackPressed();
		
	}
	@SuppressWarnings("deprecation")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_images);
		toolbar = (Toolbar) findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);
		
		// getSupportActionBar() is non-null here because setSupportActionBar was just called with
		// the toolbar.
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		setTitle(getResources().getString(R.string.activitytitle));
		adContainer=(LinearLayout)findViewById(R.id.adscontainer);
		// The string goes through reverseAndShift and is compared with this app's package name;
		// the result decides which ad unit ids are used.
		adsEnabled=StringHelper.isPackageName("ugicoKtgxqegt0utgxcughkn0oqe",getBaseContext());
		showCounter=PreferenceHelper.getIntPreference(this, "INTERSTITIAL_AD_SHOW_COUNTER", 0);
		adView=new AdView(this);
		adContainer.addView(adView);
		interstitial = new InterstitialAd(this);
		// adView and interstitial must be created first, because loadAds uses both.
		checkConsent();
		selectedImages=new ArrayList<Integer>();
		gridView=(GridView)findViewById(R.id.gridView1);
		// Column width is half the screen width kept in FoldersActivity, less 10 px.
		gridView.setColumnWidth(FoldersActivity.screenWidth/2-10);
		gridView.setOnItemClickListener(new ImageSelectListener(this));
		Bundle extras = getIntent().getExtras();
		// With no extras, the position kept in RestoreState is used; it is -1 after an
		// ImagesActivity has been destroyed and no folder has been tapped since.
		if(extras ==null)
			position =RestoreState.selectedPosition;
	    else
			position= extras.getInt("position");
		ImagesAdapter imageAdapter = new ImagesAdapter(this,position);
		gridView.setAdapter(imageAdapter);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.images, menu);
		// The restore item is shown only while at least one image is selected.
		if(menu!=null)
			if(selectedImages.isEmpty())
					menu.findItem(R.id.action_restore).setVisible(false);
			else 
					menu.findItem(R.id.action_restore).setVisible(true);
		return true;
	}

	@Override
    protected void onDestroy() {
		// Clears the shared position so that a later start without extras does not reuse this
		// folder.
		RestoreState.selectedPosition=-1;
		super.onDestroy();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		
		int id = item.getItemId();

		
		if (id == R.id.action_restore)
		{
			// An empty selection only shows a toast; otherwise the ActivateRate flag is stored and
			// the restore task runs with the folder position and the shared selection list.
			if(selectedImages.isEmpty())
				Toast.makeText(getBaseContext(), "Please select images to restore !", Toast.LENGTH_LONG).show();
			else
			{
				PreferenceHelper.setBooleanPreference("ActivateRate",true,getBaseContext());
				RestoreImagesTask restoreTask =new RestoreImagesTask(getBaseContext(), position, selectedImages,this);
				restoreTask.execute();
			}
			return true;
		}
		
		if (id ==R.id.action_moreapps){
			Dialog moreappsDialog = new MoreAppsDialog(this);
			moreappsDialog.show();
			moreappsDialog.getWindow().setLayout(android.view.ViewGroup.LayoutParams.WRAP_CONTENT, android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
			return true;
		}
		
		if (id ==R.id.action_help){
			Dialog helpDialog = new HelpDialog(this);
			helpDialog.show();
			// The dialog height is half the screen height kept in FoldersActivity.
			helpDialog.getWindow().setLayout(android.view.ViewGroup.LayoutParams.WRAP_CONTENT, FoldersActivity.screenHeight/2);
			return true;
		}
		

		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onResume()
	{
		super.onResume();
		
		// Read again on each resume, since starting a restore from the menu sets this flag to
		// true.
		rateDone=PreferenceHelper.getBooleanPreference("ActivateRate",this);
		
		
		
	}
}
