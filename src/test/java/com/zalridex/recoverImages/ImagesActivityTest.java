/*
 * Robolectric tests of the images screen for one folder: toggling selection, restoring the
 * selected files into RestoredPictures with MediaStore rows, the restore-done dialog, back
 * handling and the consent outcome. setUp registers three files under ".hidden" as folder 0. It
 * also makes AsyncTask run its work inline, so a restore has finished when the next line runs.
 * open starts the activity with position 0, and menu reads the toolbar's items after draining the
 * main looper.
 */
package com.zalridex.recoverImages;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.Intent;
import android.provider.MediaStore;
import android.view.Menu;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ImagesActivityTest {

	/**
	 * The files of folder 0 in grid order; the restore test selects indexes 0 and 2.
	 */
	File[] images;

	@Before
	public void setUp() throws Exception {
		TestFiles.clearState();
		images = new File[] { TestFiles.write("DCIM/.hidden/a.jpg"), TestFiles.write("DCIM/.hidden/b.png"),
				TestFiles.write("DCIM/.hidden/c.jpg") };
		TestFiles.folder(".hidden", images);
		// Runs each AsyncTask's background part on the calling thread instead of a pool.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
	}

	static ImagesActivity open() {
		Intent intent = new Intent().putExtra("position", 0);
		ImagesActivity activity = Robolectric.buildActivity(ImagesActivity.class, intent).setup().get();
		shadowOf(getMainLooper()).idle();
		return activity;
	}

	static Menu menu(ImagesActivity activity) {
		// Drains queued work first, so menu visibility reflects the latest click.
		shadowOf(getMainLooper()).idle();
		return ((Toolbar) activity.findViewById(R.id.toolbar)).getMenu();
	}

	@Test
	public void aTapTogglesTheSelectionAndTheRestoreItem() {
		ImagesActivity activity = open();
		// One grid cell per file in the folder.
		assertEquals(3, activity.gridView.getCount());
		assertFalse(menu(activity).findItem(R.id.action_restore).isVisible());

		shadowOf(activity.gridView).performItemClick(1);
		// A tapped cell switches to the selected background, and the restore item appears.
		assertEquals(R.drawable.gridviewitemselected, shadowOf(activity.gridView.getChildAt(1).getBackground()).getCreatedFromResId());
		assertTrue(menu(activity).findItem(R.id.action_restore).isVisible());

		shadowOf(activity.gridView).performItemClick(1);
		assertEquals(R.drawable.gridviewitem, shadowOf(activity.gridView.getChildAt(1).getBackground()).getCreatedFromResId());
		// A second tap on the same cell deselects it; selectedImages is static, so emptying it
		// hides the restore item again.
		assertTrue(ImagesActivity.selectedImages.isEmpty());
		assertFalse(menu(activity).findItem(R.id.action_restore).isVisible());
	}

	@Test
	public void restoreCopiesTheSelectedFilesAndRegistersThem() throws Exception {
		ImagesActivity activity = open();
		menu(activity).performIdentifierAction(R.id.action_restore, 0);
		// Restoring with nothing selected only shows this toast.
		assertEquals("Please select images to restore !", ShadowToast.getTextOfLatestToast());

		shadowOf(activity.gridView).performItemClick(0);
		shadowOf(activity.gridView).performItemClick(2);
		// Cells 0 and 2 are a.jpg and c.jpg; b.png stays behind.
		menu(activity).performIdentifierAction(R.id.action_restore, 0);
		shadowOf(getMainLooper()).idle();

		// Only inserts into the external images table are kept; any other insert is ignored.
		List<ContentValues> rows = shadowOf(activity.getContentResolver()).getInsertStatements().stream()
				.filter(s -> s.getUri().equals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI))
				.map(s -> s.getContentValues()).collect(java.util.stream.Collectors.toList());
		assertEquals(2, rows.size());
		for (int i = 0; i < 2; i++) {
			File copy = new File(rows.get(i).getAsString(MediaStore.Images.Media.DATA));
			assertEquals("RestoredPictures", copy.getParentFile().getName());
			// Rows follow selection order: i = 0 checks images[0] (a.jpg) and i = 1 checks
			// images[2] (c.jpg), each copied under its own name.
			assertEquals(images[i * 2].getName(), copy.getName());
			// Copies are byte-for-byte, and TestFiles.write made each file's bytes unique.
			assertArrayEquals(Files.readAllBytes(images[i * 2].toPath()), Files.readAllBytes(copy.toPath()));
			// Both restored files end in .jpg, hence image/jpeg.
			assertEquals("image/jpeg", rows.get(i).getAsString(MediaStore.Images.Media.MIME_TYPE));
		}
		assertTrue(ShadowDialog.getLatestDialog() instanceof RestoreDoneDialog);
		assertEquals("Restoring Completed Please Check your gallery !", ShadowToast.getTextOfLatestToast());
		// A restore sets ActivateRate, which makes Rate us visible on the folders screen.
		assertTrue(PreferenceHelper.getBooleanPreference("ActivateRate", activity));

		// Restoring a copy from RestoredPictures itself keeps its content.
		File copy = new File(rows.get(0).getAsString(MediaStore.Images.Media.DATA));
		// Registers RestoredPictures as folder 1 holding only the copy, so position 1 opens it and
		// the source and target of the next restore are the same file.
		TestFiles.folder("RestoredPictures", copy);
		ImagesActivity again = Robolectric.buildActivity(ImagesActivity.class, new Intent().putExtra("position", 1)).setup().get();
		shadowOf(getMainLooper()).idle();
		shadowOf(again.gridView).performItemClick(0);
		menu(again).performIdentifierAction(R.id.action_restore, 0);
		// The copy still holds a.jpg's original bytes, so copying it onto itself left it intact.
		assertArrayEquals(Files.readAllBytes(images[0].toPath()), Files.readAllBytes(copy.toPath()));
	}

	@Test
	public void restoreDoneDialogButtonsAndSuggestions() {
		ImagesActivity activity = open();
		// Four dialogs built in a row show these suggestions in this order; both contact icons
		// lead to the contact label's search.
		int[] icons = { R.drawable.photo_rec, R.drawable.contacts_recovery, R.drawable.contact_rec, R.drawable.photo_rec };
		String[] labels = { "Photo%20Recovery", "Contacts%20Recovery", "Contacts%20Recovery", "Photo%20Recovery" };
		for (int i = 0; i < 4; i++) {
			RestoreDoneDialog dialog = new RestoreDoneDialog(activity);
			dialog.show();
			ImageView icon = dialog.findViewById(R.id.app_suggestion_icon);
			assertEquals(icons[i], shadowOf(icon.getBackground()).getCreatedFromResId());
			// Try it searches the store for the suggestion being shown.
			dialog.tryItButton.performClick();
			assertEquals("market://search?q=" + labels[i], shadowOf(activity).getNextStartedActivity().getDataString());
			dialog.noButton.performClick();
			assertFalse(dialog.isShowing());
		}

		RestoreDoneDialog dialog = new RestoreDoneDialog(activity);
		dialog.show();
		// The dialog names the folder the copies went to.
		assertEquals("/RestoredPictures/", ((TextView) dialog.findViewById(R.id.restorefolder)).getText().toString());
		dialog.checkButton.performClick();
		Intent open = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_GET_CONTENT, open.getAction());
		// Check opens the restore folder through the app's content provider.
		assertEquals("content://com.zalridex.recoverImages.provider/external/RestoredPictures", open.getDataString());

		dialog.yesButton.performClick();
		activity.getFragmentManager().executePendingTransactions();
		// While the app is unrated, Yes shows the rating dialog under the "custom-dialog" tag.
		assertTrue(activity.getFragmentManager().findFragmentByTag("custom-dialog") != null);

		PreferenceHelper.setBooleanPreference("APP_RATED", true, activity);
		RestoreDoneDialog rated = new RestoreDoneDialog(activity);
		rated.show();
		rated.yesButton.performClick();
		assertEquals(activity.getString(R.string.already_rated), ShadowToast.getTextOfLatestToast());
		// Once APP_RATED is set, Yes only toasts already_rated and leaves this dialog open.
		assertTrue(rated.isShowing());
	}

	@Test
	public void backIsCountedAndClosesWithNoInterstitialLoaded() {
		ImagesActivity activity = open();
		activity.onBackPressed();
		// The counter is kept in preferences; one back press from the default 0 gives 1.
		assertEquals(1, PreferenceHelper.getIntPreference(activity, "INTERSTITIAL_AD_SHOW_COUNTER", 0));
		// With no interstitial loaded, back closes the screen at once.
		assertTrue(activity.isFinishing());
	}

	@Test
	public void consentSwitchLoadsAdsOnlyWithConsentAndThePackageCheckRefusingFinishes() {
		ImagesActivity unknown = open();
		// Under UNKNOWN consent no ads load and no request is built.
		assertFalse(unknown.adsEnabled);
		assertFalse(unknown.isFinishing());
		assertNull(unknown.adRequest);

		// Set before open so the stub reports personal consent at start; the screen then finishes.
		c.c.a.d.c().setState(new c.c.a.f(c.c.a.f.Kind.PERSONAL_CONSENT));
		assertTrue(open().isFinishing());
	}
}
