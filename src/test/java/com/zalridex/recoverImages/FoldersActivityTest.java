/*
 * Robolectric tests of the folders screen, each starting from RestoreState filled directly by
 * TestFiles rather than by a scan. open builds and resumes FoldersActivity and drains the main
 * looper; menu reads the items from the toolbar. The tests cover the folder rows and a tap into
 * ImagesActivity, the menu's dialogs and privacy page, the Rate us flow through the rating stub,
 * and what the consent answers do. RestoreState and the consent singleton are static and carry
 * over between tests, so setUp resets them first.
 */
package com.zalridex.recoverImages;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FoldersActivityTest {

	@Before
	public void setUp() throws Exception {
		TestFiles.clearState();
		TestFiles.folder("Camera", TestFiles.write("DCIM/Camera/a.jpg"), TestFiles.write("DCIM/Camera/b.jpg"));
		// The second row is a folder named ".thumbnails" with a single image, which the adapter
		// shows as "Unknown Folder".
		TestFiles.folder(".thumbnails", TestFiles.write("DCIM/.thumbnails/c.jpg"));
	}

	static FoldersActivity open() {
		FoldersActivity activity = Robolectric.setupActivity(FoldersActivity.class);
		// Runs work queued on the main looper during setup, so tests see the screen after it.
		shadowOf(getMainLooper()).idle();
		return activity;
	}

	static Menu menu(FoldersActivity activity) {
		// Menu items live on the toolbar, so they are read there and not from the activity's
		// options menu.
		return ((Toolbar) activity.findViewById(R.id.toolbar)).getMenu();
	}

	@Test
	public void rowsShowFoldersAndATapOpensItsImages() {
		FoldersActivity activity = open();
		// A MoreAppsDialog is shown each time the screen opens.
		assertTrue(ShadowDialog.getLatestDialog() instanceof MoreAppsDialog);

		View camera = activity.foldersList.getAdapter().getView(0, null, activity.foldersList);
		assertEquals("Camera", ((TextView) camera.findViewById(R.id.folder_name)).getText().toString());
		ImageView third = camera.findViewById(R.id.grid_item_image3);
		// Camera holds two images, so the third thumbnail slot falls back to the no_image
		// drawable.
		assertEquals(R.drawable.no_image, shadowOf(third.getDrawable()).getCreatedFromResId());
		View thumbnails = activity.foldersList.getAdapter().getView(1, null, activity.foldersList);
		assertEquals("Unknown Folder", ((TextView) thumbnails.findViewById(R.id.folder_name)).getText().toString());

		// Row 1 is ".thumbnails"; its index goes to ImagesActivity as "position", which picks the
		// folder from RestoreState.folderNames.
		shadowOf(activity.foldersList).performItemClick(1);
		Intent next = shadowOf(activity).getNextStartedActivity();
		assertEquals(ImagesActivity.class.getName(), next.getComponent().getClassName());
		assertEquals(1, next.getIntExtra("position", -1));
	}

	@Test
	public void menuItemsOpenTheirDialogsAndScreens() throws Exception {
		FoldersActivity activity = open();
		MoreAppsDialog moreApps = (MoreAppsDialog) ShadowDialog.getLatestDialog();
		moreApps.findViewById(R.id.photo_recovery_app).performClick();
		// The space in the label is encoded as %20 in the search URI.
		assertEquals("market://search?q=Photo%20Recovery", shadowOf(activity).getNextStartedActivity().getDataString());
		moreApps.closeButton.performClick();
		assertFalse(moreApps.isShowing());

		// performIdentifierAction returns true only when the item was handled.
		assertTrue(menu(activity).performIdentifierAction(R.id.action_moreapps, 0));
		assertTrue(ShadowDialog.getLatestDialog() instanceof MoreAppsDialog);
		assertTrue(menu(activity).performIdentifierAction(R.id.action_help, 0));
		HelpDialog help = (HelpDialog) ShadowDialog.getLatestDialog();
		assertTrue(help.isShowing());
		help.closeButton.performClick();
		assertFalse(help.isShowing());

		assertTrue(menu(activity).performIdentifierAction(R.id.action_privacy_policy, 0));
		Intent privacy = shadowOf(activity).getNextStartedActivity();
		// Robolectric records a started intent but does not launch it, so the intent is replayed
		// by hand.
		PrivacyPolicyActivity policy = Robolectric.buildActivity(PrivacyPolicyActivity.class, privacy).setup().get();
		WebView page = (WebView) ((ViewGroup) policy.findViewById(android.R.id.content)).getChildAt(0);
		assertEquals("file:///android_asset/PrivacyPolicy_RestoreDeletedPhoto.html", shadowOf(page).getLastLoadedUrl());
		// read returns -1 for an empty file, so a result above 0 means the asset exists and starts
		// with a nonzero byte.
		assertTrue(policy.getAssets().open("PrivacyPolicy_RestoreDeletedPhoto.html").read() > 0);
		// A failed load must toast the error description passed to the WebViewClient.
		shadowOf(page).getWebViewClient().onReceivedError(page, -2, "net::ERR_FAILED", shadowOf(page).getLastLoadedUrl());
		assertEquals("net::ERR_FAILED", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void rateUsShowsAfterARestoreAndRatesOnce() {
		// Rate us stays hidden until the ActivateRate preference is set, and a restore is what
		// sets it.
		assertFalse(menu(open()).findItem(R.id.action_rateus).isVisible());

		PreferenceHelper.setBooleanPreference("ActivateRate", true, org.robolectric.RuntimeEnvironment.getApplication());
		FoldersActivity activity = open();
		assertTrue(menu(activity).findItem(R.id.action_rateus).isVisible());
		menu(activity).performIdentifierAction(R.id.action_rateus, 0);
		// Commits the DialogFragment shown by Rate us, so findFragmentByTag can find it now.
		activity.getFragmentManager().executePendingTransactions();
		AlertDialog rating = (AlertDialog) ((DialogFragment) activity.getFragmentManager().findFragmentByTag("custom-dialog")).getDialog();
		// Any nonzero rating passes the stub's check; zero would close without opening the store
		// or telling the listener.
		TestFiles.find(rating.getWindow().getDecorView(), RatingBar.class).setRating(4);
		// OK opens the store page and calls the listener, which stores APP_RATED.
		rating.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(getMainLooper()).idle();
		assertEquals("market://details?id=com.zalridex.recoverImages", shadowOf(activity).getNextStartedActivity().getDataString());

		menu(activity).performIdentifierAction(R.id.action_rateus, 0);
		// Once APP_RATED is set, Rate us only shows the already_rated toast.
		assertEquals(activity.getString(R.string.already_rated), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void consentLeadingToAdsFinishesTheScreenSinceThePackageCheckRefuses() {
		FoldersActivity unknown = open();
		// With the UNKNOWN state from clearState, ads stay off and no request is built.
		assertFalse(unknown.adsEnabled);
		assertFalse(unknown.isFinishing());
		assertNull(unknown.adRequest);
		// Calls the consent callback directly, as the consent library would after an answer; even
		// UNKNOWN with updated true finishes the screen.
		unknown.a(new c.c.a.f(c.c.a.f.Kind.UNKNOWN), true);
		assertTrue(unknown.isFinishing());

		// Set before open so the stub reports it at start; a non-personal answer finishes the
		// screen as well.
		c.c.a.d.c().setState(new c.c.a.f(c.c.a.f.Kind.NON_PERSONAL_CONSENT_ONLY));
		FoldersActivity nonPersonal = open();
		assertTrue(nonPersonal.isFinishing());
	}
}
