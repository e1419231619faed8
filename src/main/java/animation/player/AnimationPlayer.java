/*
 * Shows one numbered stamp animation as a view's background and starts it, then vibrates and beeps
 * as the stored settings ask. The vibrator is fetched once in the constructor. The tone generator
 * is made at the first play with sound on and kept for later plays, so one player is meant to be
 * reused rather than made for each play.
 */
package animation.player;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.AnimationDrawable;
import android.media.AudioManager;
import android.media.ToneGenerator;
import android.os.Vibrator;
import android.view.View;

import com.renlevik.plugin.red.AppPrefs;

public final class AnimationPlayer {
	private final Vibrator vibrator;
	private ToneGenerator tone;

	public AnimationPlayer(final Context ACTIVITY) {
		vibrator = (Vibrator) ACTIVITY.getSystemService(Context.VIBRATOR_SERVICE);
	}

	/**
	 * Shows and starts the animation-list drawable "anim" + index of the named package, then
	 * vibrates and sounds a tone as the options menu's settings say.
	 */
	public final void play(int index, View v, Context context, String packageName) {
		final Resources res = context.getResources();
		// If the package has no drawable of that name (for example anim7), getIdentifier gives 0
		// and getDrawable throws Resources.NotFoundException; a drawable that is not an
		// animation-list fails the cast.
		final AnimationDrawable anim = (AnimationDrawable) res.getDrawable(
				res.getIdentifier("anim" + index, "drawable", packageName), context.getTheme());
		v.setBackground(anim);
		anim.start();

		if (AppPrefs.isVibrateOn(context)) {
			vibrator.vibrate(200);
		}
		if (AppPrefs.isSoundOn(context)) {
			if (tone == null) {
				tone = new ToneGenerator(AudioManager.STREAM_NOTIFICATION, ToneGenerator.MAX_VOLUME);
			}
			tone.startTone(ToneGenerator.TONE_PROP_BEEP, 200);
		}
	}
}
