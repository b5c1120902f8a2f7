/*
 * A loading screen that obtains storage write permission and then starts a ScanImagesTask over the
 * paths from StorageHelper.getStoragePaths. From Android 6.0 (API 23), checkPermissionAndLoad
 * either requests the permission and returns, leaving the scan to onRequestPermissionsResult, or
 * scans at once if permission is already granted. Below 6.0 it scans directly. A denied request
 * hides the loading panel and shows the refusal text in the label and in a toast. A null path list
 * stops the flow without a scan.
 */
package com.zalridex.recoverImages;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;

public class LaunchActivity extends Activity {

	
	/**
	 * Request code sent with the storage permission request.
	 */
	public static int requestCode = 0x27;
	
	@SuppressLint("InlinedApi") 
	void checkPermissionAndLoad(Activity activity){
		
		// Runtime permissions exist only from API 23; older versions grant them at install, so the
		// scan starts straight away.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			 Log.d("Permission" ,"Khatwa 1 ");
			 if ((ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED ))  
			{
				 Log.d("Permission" ,"Khatwa 2 ");
			        // Both branches make the same request; the rationale check only changes which
			        // log line is written.
			        if (ActivityCompat.shouldShowRequestPermissionRationale(activity,Manifest.permission.WRITE_EXTERNAL_STORAGE)) 
			        		{
			        		Log.d("Permission" ,"Khatwa 3 ");
			        		ActivityCompat.requestPermissions(activity,
			                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
			                    requestCode);
			            
			        		}
			        else 
			        {
			        	
			        	Log.d("Permission" ,"Khatwa 4 ");
			    		// and this is the snippet of code that's required to ask dangerous permissions
			    		ActivityCompat.requestPermissions(activity,
			                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
			                    requestCode);
			                
			        }
			        // Returns without scanning; the scan starts from onRequestPermissionsResult if
			        // the user grants the permission.
			        return;
			    }
			 else
				 {
				 Log.d("Permission" ,"Khatwa 6 "); 
				    permissionGranted = true;
					// Uses this rather than the activity parameter; onCreate passes this, so both
					// are the same object.
					paths = StorageHelper.getStoragePaths(this);
					// A null list ends the flow here and leaves the loading screen as it is.
					if (paths == null)return;		
					scanTask = new ScanImagesTask(paths, this,getApplicationContext());
					scanTask.execute();
				 }
			 }
		else{
			paths = StorageHelper.getStoragePaths(this);
			if (paths == null)return;		
			scanTask = new ScanImagesTask(paths, this,getApplicationContext());
			scanTask.execute();
		}
	}
	
	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
	    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
	    // here we will handle all of our permissions stuff
	    if (grantResults.length > 0)
	    	Log.d("Permission" ,"Permission: "+permissions[0]+ "was "+grantResults[0]);

	    // Only the first result is checked, which matches the single permission that was
	    // requested.
	    if (((grantResults.length > 0) && (grantResults[0] == PackageManager.PERMISSION_GRANTED)))
	    		{
	    		permissionGranted = true;
	    		paths = StorageHelper.getStoragePaths(this);
				if (paths == null)return;		
				scanTask = new ScanImagesTask(paths, this,getApplicationContext());
				scanTask.execute();
	    		
	    		}
	    else{
	    	permissionGranted = false;
	    	Toast.makeText(this, getResources().getString(R.string.cannot_grant_permession_label), Toast.LENGTH_LONG).show();
	    	// The panel is hidden and the label reused for the message, so the screen does not
	    	// keep showing progress after a refusal.
	    	loadingPanel.setVisibility(View.INVISIBLE);
	    	loadingLabel.setText(getResources().getString(R.string.cannot_grant_permession_label));
	    }
	}
	
	boolean permissionGranted = false;
	boolean scanStarted=false;
	ArrayList<String> paths;
	ScanImagesTask scanTask;
	
	TextView loadingLabel;
	RelativeLayout loadingPanel;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.loading_screen);	
		
		loadingLabel = (TextView)findViewById(R.id.loading_label);
    	loadingPanel = (RelativeLayout)findViewById(R.id.loadingPanel);
		checkPermissionAndLoad(this);
		
		
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.splash, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();

		if (id == R.id.action_settings) {
			return true;
		}

		return super.onOptionsItemSelected(item);
	}
	
	

}
