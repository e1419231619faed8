/*
 * Robolectric tests of the stamp grid activity. Each test makes a fresh AnimListActivity through
 * start(). The tests cover the grid's cells and their scaling, a long-press preview, picking a
 * stamp for a result, the install prompt and the ad banner that replaces it, the options menu
 * settings, and the cache path.
 */
package com.renlevik.plugin.red;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.os.Looper;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.GridView;
import android.widget.ImageView;

import com.google.ads.AdView;

import java.io.InputStream;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public final class AnimListActivityTest {

	@Before
	public void resetPrompt() {
		AnimListActivity.dialogShown = false;
	}

	/**
	 * setup() takes the activity through create, start, resume and visible; idling the main looper
	 * afterwards runs whatever was posted during them, so dialogs and cells exist before the
	 * caller looks.
	 */
	static AnimListActivity start(Intent intent) {
		AnimListActivity activity = Robolectric.buildActivity(AnimListActivity.class, intent)
				.setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		return activity;
	}

	/**
	 * hdpi fixes the density at 240 dpi, and the width check below is worked out from that.
	 */
	@Test
	@Config(qualifiers = "hdpi")
	public void gridShowsEveryStampAndCloses() throws Exception {
		AnimListActivity activity = start(null);
		assertTrue((activity.getWindow().getAttributes().flags
				& WindowManager.LayoutParams.FLAG_DIM_BEHIND) != 0);
		GridView grid = activity.findViewById(R.id.gv_anim);
		String[] stamps = activity.getAssets().list("scale");
		// One cell per asset under scale/, in the same order, because cell i is later compared
		// with file i.
		assertEquals(3, stamps.length);
		assertEquals(stamps.length, grid.getCount());
		for (int i = 0; i < stamps.length; i++) {
			// mNumRefs is AssetManager's private count, which each open asset stream raises; it is
			// read before getView so that the count afterwards can show the adapter closed the
			// stream it opened.
			int openAssets = ReflectionHelpers.getField(activity.getAssets(), "mNumRefs");
			ImageView cell = (ImageView) grid.getAdapter().getView(i, null, grid);
			// The stamp's stream is closed again (finalizers may meanwhile close others).
			assertTrue((int) ReflectionHelpers.getField(activity.getAssets(), "mNumRefs")
					<= openAssets);
			assertEquals(120, cell.getLayoutParams().width); // 240 dpi * 120 / 240
			// sameAs compares both size and pixels, so the cell must hold the file decoded at its
			// own pixel size, and only the view's layout width is scaled.
			try (InputStream stamp = activity.getAssets().open("scale/" + stamps[i])) {
				assertTrue(((BitmapDrawable) cell.getDrawable()).getBitmap()
						.sameAs(BitmapFactory.decodeStream(stamp)));
			}
		}
		// The layout's close button finishes the grid.
		activity.findViewById(android.R.id.closeButton).performClick();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void longPressPreviewOpensThatStamp() {
		AnimListActivity activity = start(null);
		GridView grid = activity.findViewById(R.id.gv_anim);
		// Long-pressing the third cell (position 2) opens its context menu as a dialog; its first
		// item must start the preview, naming the stamp file in EXTRA_TEMPLATE.
		grid.showContextMenuForChild(grid.getChildAt(2));
		AlertDialog menu = (AlertDialog) ShadowDialog.getLatestDialog();
		assertEquals("Preview", menu.getListView().getAdapter().getItem(0).toString());
		menu.getListView().performItemClick(null, 0, 0);
		Intent preview = shadowOf(activity).getNextStartedActivity();
		assertEquals(AnimShowActivity.class.getName(), preview.getComponent().getClassName());
		assertEquals("stamp2.png", preview.getStringExtra(Intent.EXTRA_TEMPLATE));
	}

	@Test
	public void stampPickReturnsTheStamp() {
		// The chrl.dt extra, even empty, turns the grid into a picker, so a tap returns the stamp
		// instead of starting a preview.
		AnimListActivity activity = start(new Intent().putExtra("chrl.dt", ""));
		GridView grid = activity.findViewById(R.id.gv_anim);
		grid.performItemClick(grid.getChildAt(2), 2, 2);
		assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
		Intent result = shadowOf(activity).getResultIntent();
		assertEquals(2, result.getIntExtra("com.ezroid.action", 0));
		assertEquals("W://STAMP_stamp2.png", result.getStringExtra("chrl.dt"));
		assertNull(shadowOf(activity).getNextStartedActivity());
		assertTrue(activity.isFinishing());
	}

	@Test
	public void installPromptYesOpensStoreAndNoStopsIt() {
		AnimListActivity activity = start(null);
		AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(prompt.isShowing());
		assertEquals(activity.getString(R.string.sayhi_not_installed), shadowOf(prompt).getTitle());
		// Without the host app installed, the first start shows the prompt; yes opens the store
		// page and leaves the prompt armed.
		prompt.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		Intent store = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		assertEquals("market://details?id=com.unearby.sayhi", store.getDataString());

		start(null);
		// Dialogs shown in this test accumulate: the second start added the prompt again, so there
		// are two.
		assertEquals(2, ShadowDialog.getShownDialogs().size());
		// No stops the prompt, so the third start adds none and the count stays at two.
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		start(null);
		assertEquals(2, ShadowDialog.getShownDialogs().size());
	}

	@Test
	public void installedHostGetsAdBannerAndNoPrompt() {
		// Registering a package under the host's name makes it count as installed: no prompt, and
		// a loaded ad banner is added as the last child of R.id.total.
		PackageInfo host = new PackageInfo();
		host.packageName = "com.unearby.sayhi";
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(host);
		AnimListActivity activity = start(null);
		assertTrue(ShadowDialog.getShownDialogs().isEmpty());
		ViewGroup total = activity.findViewById(R.id.total);
		AdView ad = (AdView) total.getChildAt(total.getChildCount() - 1);
		assertTrue(ad.isShown());
	}

	@Test
	public void optionsMenuFlipsSettingsAndOpensMore() {
		AnimListActivity activity = start(null);
		// Three items: sound, vibrate and more; both settings start on with fresh preferences.
		assertEquals(3, shadowOf(activity).getOptionsMenu().size());
		assertTrue(AppPrefs.isSoundOn(activity) && AppPrefs.isVibrateOn(activity));
		shadowOf(activity).clickMenuItem(R.id.menu_sound);
		shadowOf(activity).clickMenuItem(R.id.menu_vibrate);
		// Sound is read straight from the private PRE preferences under the key Sound, so the
		// stored key is checked, not only AppPrefs.
		assertFalse(activity.getSharedPreferences("PRE", Context.MODE_PRIVATE).getBoolean("Sound", true));
		assertFalse(AppPrefs.isVibrateOn(activity));
		shadowOf(activity).clickMenuItem(R.id.menu_more);
		assertEquals("market://search?q=sayhi", shadowOf(activity).getNextStartedActivity().getDataString());

		// A new grid flips from the stored value.
		AnimListActivity again = start(null);
		shadowOf(again).clickMenuItem(R.id.menu_sound);
		assertTrue(AppPrefs.isSoundOn(again));
	}

	@Test
	public void cacheDirIsUnderExternalStorage() {
		// The path ends in a slash, so callers can append a file name directly.
		assertEquals(Environment.getExternalStorageDirectory().getAbsolutePath() + "/SayHi/cache/",
				StoragePaths.cacheDir);
	}
}
