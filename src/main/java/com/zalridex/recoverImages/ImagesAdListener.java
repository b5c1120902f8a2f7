package com.zalridex.recoverImages;

import android.view.View;

/**
 * Hides the banner container on load failure; onAdLoaded() shows it again.
 */
class ImagesAdListener extends com.google.android.gms.ads.AdListener {
	final ImagesActivity imagesActivity;
	ImagesAdListener(ImagesActivity imagesActivity){
		this.imagesActivity=imagesActivity;
	}
	@Override 
	public void onAdFailedToLoad(int error) {
		// Code to be executed when an ad request fails.
		imagesActivity.adContainer.setVisibility(View.GONE);
		
	}

	@Override
	public void onAdLoaded() {
		imagesActivity.adContainer.setVisibility(View.VISIBLE);

	}
}
