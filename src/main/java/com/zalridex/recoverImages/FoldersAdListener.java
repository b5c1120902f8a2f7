package com.zalridex.recoverImages;

import android.view.View;

/**
 * Hides the banner container when a load fails; onAdLoaded() makes it visible again.
 */
class FoldersAdListener extends com.google.android.gms.ads.AdListener {
	final FoldersActivity folderActivity;
	FoldersAdListener(FoldersActivity folderActivity){
		this.folderActivity=folderActivity;
	}
	@Override 
	public void onAdFailedToLoad(int error) {
		folderActivity.adContainer.setVisibility(View.GONE);
		
	}

	@Override
	public void onAdLoaded() {
		folderActivity.adContainer.setVisibility(View.VISIBLE);
	}
}
