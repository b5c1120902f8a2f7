/*
 * Opens FoldersActivity from the scanning activity and then finishes that activity, so Back does
 * not return to the scan.
 */
package com.zalridex.recoverImages;

import android.content.Intent;

class FoldersLaunchRunnable implements Runnable {
	
	final ScanImagesTask task;
	
	FoldersLaunchRunnable( ScanImagesTask task ) {
		this.task = task;
	}

	@Override
	public void run() {
		Intent intent = new Intent(this.task.activity, FoldersActivity.class);
		this.task.activity.startActivity(intent);
		this.task.activity.finish();
	}

}
