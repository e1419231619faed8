/*
 * Starts the stamp grid with the intent a home launcher sends and drains the main looper. It then
 * prints to standard output the stamp count and names, whether the install prompt is up and what
 * its title is, and whether an ad banner is present.
 */
package com.renlevik.plugin.red;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.GridView;

import com.google.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * The program's start, run by the README's start command (the suite leaves it out by its name).
 * Robolectric is the host: this starts AnimListActivity as the launcher does and prints what the
 * window shows. It asserts nothing.
 */
@RunWith(RobolectricTestRunner.class)
public final class Launch {

	@Test
	public void start() {
		Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setClassName("com.renlevik.plugin.red", AnimListActivity.class.getName());
		AnimListActivity activity = Robolectric.buildActivity(AnimListActivity.class, launcher)
				.setup().get();
		shadowOf(Looper.getMainLooper()).idle();

		GridView grid = activity.findViewById(R.id.gv_anim);
		System.out.println("AnimListActivity started; the grid shows " + grid.getCount() + " stamps:");
		for (int i = 0; i < grid.getCount(); i++) {
			// animNames is indexed by grid position, so this relies on the static list holding at
			// least as many names as the grid has cells.
			System.out.println("  " + AnimListActivity.animNames[i]);
		}
		AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
		// getLatestAlertDialog gives null when no alert was made in this run, for example when the
		// host app counts as installed.
		System.out.println("install prompt: " + (prompt != null && prompt.isShowing()
				? "\"" + shadowOf(prompt).getTitle() + "\"" : "none"));
		ViewGroup total = activity.findViewById(R.id.total);
		// The banner is looked for only as the last child of R.id.total; any other view there
		// prints as none.
		boolean ad = total.getChildAt(total.getChildCount() - 1) instanceof AdView;
		System.out.println("ad banner: " + (ad ? "shown" : "none"));
	}
}
