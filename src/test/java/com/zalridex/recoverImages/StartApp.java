/*
 * A manual run that asserts nothing: it drives the real launch flow on the chosen storage, prints
 * the folder rows and renders the folders screen to a PNG. Unlike the other tests, it leaves
 * AsyncTask on its own threads, so it polls and drains the main looper until the scan reports
 * FINISHED.
 */
package com.zalridex.recoverImages;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Duration;

/**
 * Starts the app under Robolectric as a user does: the launcher activity with the folder given as
 * -Dstorage=FOLDER as external storage (an empty one when none is given), the storage permission
 * granted when asked. Prints the folders that the Folders screen lists and saves its screenshot to
 * -Dscreenshot=FILE (target/folders.png by default).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

	@Test
	public void start() throws Exception {
		String storage = System.getProperty("storage", "");
		// An empty or absent storage property gives a fresh empty temp folder; otherwise the given
		// path is made absolute.
		Path root = storage.isEmpty() ? Files.createTempDirectory("storage") : Paths.get(storage).toAbsolutePath();
		ShadowEnvironment.setExternalStorageDirectory(root);

		LaunchActivity launch = Robolectric.setupActivity(LaunchActivity.class);
		ShadowActivity.PermissionsRequest request = shadowOf(launch).getLastRequestedPermission();
		shadowOf(launch.getApplication()).grantPermissions(request.requestedPermissions);
		launch.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
				new int[] { PackageManager.PERMISSION_GRANTED });
		// AsyncTask marks itself FINISHED only after its result is delivered on the main looper,
		// so the loop must keep idling the looper or it never ends.
		while (launch.scanTask.getStatus() != android.os.AsyncTask.Status.FINISHED) {
			Thread.sleep(50);
			shadowOf(getMainLooper()).idle();
		}
		// Advances past the five-second delay before the folders screen is started.
		shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(5));
		Intent next = shadowOf(launch).getNextStartedActivity();
		// Robolectric only records the started intent, so the screen is built from it here.
		FoldersActivity folders = Robolectric.buildActivity(FoldersActivity.class, next).setup().get();

		ListAdapter rows = folders.foldersList.getAdapter();
		System.out.println("Storage: " + root + "\nFolders: " + rows.getCount());
		for (int i = 0; i < rows.getCount(); i++) {
			View row = rows.getView(i, null, folders.foldersList);
			// Row i and RestoreState.folderNames index i are taken to be the same folder.
			System.out.println(((TextView) row.findViewById(R.id.folder_name)).getText() + ": "
					+ RestoreState.filesByFolder.get(RestoreState.folderNames.get(i)).size() + " images");
		}
		// Universal Image Loader decodes the thumbnails on its own threads and shows them on the main one.
		for (int i = 0; i < 30; i++) {
			Thread.sleep(100);
			shadowOf(getMainLooper()).idle();
		}
		View screen = folders.getWindow().getDecorView();
		// NATIVE graphics mode makes this drawing produce real pixels.
		Bitmap shot = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
		screen.draw(new Canvas(shot));
		// A relative path resolves against the working directory, and its target folder must
		// already exist.
		String file = System.getProperty("screenshot", "target/folders.png");
		try (FileOutputStream out = new FileOutputStream(file)) {
			// PNG is lossless, so the quality of 100 is ignored.
			shot.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Screenshot: " + Paths.get(file).toAbsolutePath());
	}
}
