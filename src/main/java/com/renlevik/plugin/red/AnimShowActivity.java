package com.renlevik.plugin.red;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;

import animation.player.AnimationPlayer;

public class AnimShowActivity extends Activity {
	AnimationPlayer animPlayer;
	private final Handler handler = new PreviewHandler(this);

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.zlayout_anim_show);
		animPlayer = new AnimationPlayer(this);
		// PreviewHandler finds the animation and starts it 300 ms after creation, using the static
		// animNames, or the asset listing when that is null.
		this.handler.sendEmptyMessageDelayed(0, 300);
	}
}
