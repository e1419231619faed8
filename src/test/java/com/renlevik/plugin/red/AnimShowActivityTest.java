/*
 * Robolectric tests of the preview screen that a grid tap opens. tap() goes through a real grid
 * tap, so the preview gets the intent AnimListActivity builds, and show() starts the preview and
 * advances the main looper. The checks cover which animation plays and its frames, the tone and
 * vibration, the settings that turn them off, and unknown names.
 */
package com.renlevik.plugin.red;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.Vibrator;
import android.view.View;
import android.widget.GridView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowToneGenerator;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public final class AnimShowActivityTest {

	/** Taps the stamp at the position in a new grid and starts the preview that the tap asks for. */
	static AnimShowActivity tap(int position) {
		AnimListActivity grid = AnimListActivityTest.start(null);
		GridView cells = grid.findViewById(R.id.gv_anim);
		// A null start intent means the grid is not picking, so the tap starts a preview and
		// finishes the grid.
		cells.performItemClick(cells.getChildAt(position), position, position);
		assertTrue(grid.isFinishing());
		return show(shadowOf(grid).getNextStartedActivity());
	}

	static AnimShowActivity show(Intent intent) {
		AnimShowActivity preview = Robolectric.buildActivity(AnimShowActivity.class, intent).setup().get();
		// Runs everything the preview posted to run within 300 ms, so the checks see the state
		// after any delayed start.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
		return preview;
	}

	@Test
	public void tapPlaysThatStampsAnimationWithToneAndVibration() {
		AnimShowActivity preview = tap(1);
		assertEquals("stamp1.png", preview.getIntent().getStringExtra(Intent.EXTRA_TEMPLATE));
		View view = preview.findViewById(R.id.iv_anim_show);
		assertEquals(View.VISIBLE, view.getVisibility());
		AnimationDrawable shown = (AnimationDrawable) view.getBackground();
		// Position 1 gives stamp1.png and the drawable anim1; the shown animation is compared with
		// that resource frame by frame.
		AnimationDrawable anim1 = (AnimationDrawable) preview.getDrawable(R.drawable.anim1);
		assertTrue(shown.isRunning());
		assertEquals(anim1.getNumberOfFrames(), shown.getNumberOfFrames());
		for (int i = 0; i < shown.getNumberOfFrames(); i++) {
			assertTrue(((BitmapDrawable) shown.getFrame(i)).getBitmap()
					.sameAs(((BitmapDrawable) anim1.getFrame(i)).getBitmap()));
		}
		// With sound on, one play gives exactly one tone.
		assertEquals(1, ShadowToneGenerator.getPlayedTones().size());
		assertTrue(shadowOf(preview.getSystemService(Vibrator.class)).isVibrating());
	}

	@Test
	public void soundAndVibrateOffGiveNeither() {
		AnimListActivity grid = AnimListActivityTest.start(null);
		// The settings are stored in preferences, so the grid that tap() starts next, and its
		// preview, see both off.
		shadowOf(grid).clickMenuItem(R.id.menu_sound);
		shadowOf(grid).clickMenuItem(R.id.menu_vibrate);
		AnimShowActivity preview = tap(0);
		assertTrue(((AnimationDrawable) preview.findViewById(R.id.iv_anim_show).getBackground()).isRunning());
		assertTrue(ShadowToneGenerator.getPlayedTones().isEmpty());
		assertFalse(shadowOf(preview.getSystemService(Vibrator.class)).isVibrating());
	}

	@Test
	public void unknownOrEmptyNameShowsNotFoundAndCloses() {
		AnimListActivityTest.start(null);
		// An unknown file and an empty name must each give the same toast and close the preview.
		for (String name : new String[] { "missing.png", "" }) {
			AnimShowActivity preview = show(new Intent().putExtra(Intent.EXTRA_TEMPLATE, name));
			assertEquals("Animation not found", ShadowToast.getTextOfLatestToast());
			assertTrue(preview.isFinishing());
		}
	}
}
