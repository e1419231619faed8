/*
 * Runs on the preview screen when its delayed message arrives. It finds the requested animation by
 * name, shows its view and starts the player with the name's index, or shows a toast and closes
 * the screen when the name is empty or unmatched.
 */
package com.renlevik.plugin.red;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

final class PreviewHandler extends Handler {

	final AnimShowActivity activity;

	PreviewHandler(final AnimShowActivity ACTIVITY) {
		this.activity = ACTIVITY;
	}

	public final void handleMessage(Message msg) {

		Intent intent = activity.getIntent();
		try {
			String name = intent.getStringExtra(Intent.EXTRA_TEMPLATE);
			Log.i("AnimShowActivity", "s:" + name);
			if (name != null && name.length() > 0) {
				// The static list is null when the process was recreated, so the assets are listed.
				String[] names = AnimListActivity.animNames != null ? AnimListActivity.animNames
						: activity.getAssets().list("scale");
				// For a listing a, b, c and the name b, the loop stops at i = 1 and passes 1 to
				// the player.
				int N = names.length;
				// The player gets the name's index in asset-listing order.
				for (int i = 0; i < N; i++) {
					if (names[i].equals(name)) {
						View v = activity.findViewById(R.id.iv_anim_show);
						v.setVisibility(View.VISIBLE);
						activity.animPlayer.play(i, v, activity, activity.getPackageName());
						return;
					}
				}
			}
			Toast.makeText(activity, "Animation not found", Toast.LENGTH_LONG).show();
			activity.finish();
		} catch (Exception e) {

			// On an exception, such as a failed asset listing, the error is only logged and the
			// screen stays open.
			Log.i("error!", "error:" + e.getMessage());
			e.printStackTrace();
		}

	}
}
