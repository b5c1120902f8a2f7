package c.a.b.l;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.RatingBar;

/**
 * Replacement for the rating-dialog library, written from its callers: a builder of a dialog that
 * asks for a star rating; on a rating it opens the app's store page and tells the listener. Its
 * colours, support e-mail and flag are taken but change nothing here.
 */
public class a_2 {

	/** Told when the user gives a rating. */
	public interface OnRatingListener {
		void onRating(float stars);
	}

	final String packageName;
	final String appName;
	int icon;
	OnRatingListener listener;

	public a_2(String packageName, String appName) {
		this.packageName = packageName;
		this.appName = appName;
	}

	public void a(int color) {
	}

	public void b(int color) {
	}

	public void c(int color) {
	}

	public void d(int color) {
	}

	public void e(int color) {
	}

	public void a(String supportEmail) {
	}

	public void a(boolean flag) {
	}

	public void f(int icon) {
		this.icon = icon;
	}

	public void a(OnRatingListener listener) {
		this.listener = listener;
	}

	public DialogFragment a() {
		RatingFragment fragment = new RatingFragment();
		fragment.builder = this;
		return fragment;
	}

	public static class RatingFragment extends DialogFragment {

		a_2 builder;

		@Override
		public Dialog onCreateDialog(Bundle savedInstanceState) {
			final RatingBar stars = new RatingBar(getActivity());
			stars.setNumStars(5);
			stars.setStepSize(1);
			return new AlertDialog.Builder(getActivity()).setIcon(builder.icon).setTitle(builder.appName)
					.setView(stars).setNegativeButton(android.R.string.cancel, null)
					.setPositiveButton(android.R.string.ok, (dialog, which) -> rate(stars.getRating())).create();
		}

		void rate(float rating) {
			if (rating == 0)
				return;
			startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + builder.packageName)));
			if (builder.listener != null)
				builder.listener.onRating(rating);
		}
	}
}
