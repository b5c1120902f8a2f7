/*
 * Robolectric tests of the launch screen, which asks for write access to storage. On a grant it
 * scans external storage (inline here), fills RestoreState, and five seconds later starts
 * FoldersActivity and finishes. On a denial it hides the spinner and shows a message instead.
 */
package com.zalridex.recoverImages;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class LaunchActivityTest {

	@Before
	public void setUp() {
		TestFiles.clearState();
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
	}

	@Test
	public void grantedPermissionScansStorageAndOpensFoldersAfterFiveSeconds() throws Exception {
		// The tree covers extensions in mixed case, a non-image, a .gif, a hidden folder, a
		// .nomedia marker, a nested folder and .thumbnails.
		TestFiles.write("DCIM/Camera/b.jpg");
		TestFiles.write("DCIM/Camera/a.png");
		TestFiles.write("DCIM/Camera/g.JPG");
		TestFiles.write("DCIM/Camera/notes.txt");
		TestFiles.write("DCIM/Camera/x.gif");
		TestFiles.write(".hidden/c.jpeg");
		TestFiles.write("Private/.nomedia");
		TestFiles.write("Private/e.jpg");
		TestFiles.write("Private/Sub/d.png");
		TestFiles.write("DCIM/.thumbnails/f.jpg");

		LaunchActivity launch = Robolectric.setupActivity(LaunchActivity.class);
		ShadowActivity.PermissionsRequest request = shadowOf(launch).getLastRequestedPermission();
		assertEquals(Arrays.asList(Manifest.permission.WRITE_EXTERNAL_STORAGE), Arrays.asList(request.requestedPermissions));
		// Drops any activity recorded during setup, so only starts after the grant are checked.
		shadowOf(launch).getNextStartedActivity();
		// Grants in the shadow too, so later permission checks agree with the result array.
		shadowOf(launch.getApplication()).grantPermissions(request.requestedPermissions);
		launch.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
				new int[] { PackageManager.PERMISSION_GRANTED });
		// Four seconds in, the scan is done but the folders screen has not yet started.
		shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(4));

		// Only folders holding images appear: the nested Sub comes before its parent Private
		// despite the .nomedia marker, and DCIM itself holds no images.
		assertEquals(Arrays.asList("Camera", ".hidden", "Sub", "Private", ".thumbnails"), RestoreState.folderNames);
		// Camera keeps a.png, b.jpg and g.JPG in name order: extension matching ignores case,
		// while notes.txt and x.gif are left out.
		assertEquals(Arrays.asList("a.png", "b.jpg", "g.JPG"), names(RestoreState.filesByFolder.get("Camera")));
		assertNull(shadowOf(launch).getNextStartedActivity());

		// The fifth second reaches the delayed start.
		shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
		Intent next = shadowOf(launch).getNextStartedActivity();
		assertEquals(FoldersActivity.class.getName(), next.getComponent().getClassName());
		assertTrue(launch.isFinishing());
	}

	@Test
	public void deniedPermissionHidesSpinnerAndShowsMessage() {
		LaunchActivity launch = Robolectric.setupActivity(LaunchActivity.class);
		ShadowActivity.PermissionsRequest request = shadowOf(launch).getLastRequestedPermission();
		launch.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
				new int[] { PackageManager.PERMISSION_DENIED });

		String message = launch.getString(R.string.cannot_grant_permession_label);
		assertEquals(View.INVISIBLE, launch.findViewById(R.id.loadingPanel).getVisibility());
		assertEquals(message, launch.loadingLabel.getText().toString());
		assertEquals(message, ShadowToast.getTextOfLatestToast());
		// No scan starts after a denial, and the screen stays open.
		assertNull(launch.scanTask);
		assertFalse(launch.isFinishing());
	}

	@Test
	public void settingsItemIsHandled() {
		LaunchActivity launch = Robolectric.setupActivity(LaunchActivity.class);
		RoboMenu menu = new RoboMenu(launch);
		assertTrue(launch.onCreateOptionsMenu(menu));
		assertTrue(launch.onOptionsItemSelected(menu.findItem(R.id.action_settings)));
	}

	/**
	 * Maps files to their names, so lists can be compared by name.
	 */
	static ArrayList<String> names(ArrayList<File> files) {
		ArrayList<String> names = new ArrayList<String>();
		for (File file : files)
			names.add(file.getName());
		return names;
	}
}
