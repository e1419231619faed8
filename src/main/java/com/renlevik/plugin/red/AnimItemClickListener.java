/*
 * Handles a tap on a grid cell by opening the preview for that animation, or, in stamp mode, by
 * handing the chosen name back to the caller; the list closes either way.
 */
package com.renlevik.plugin.red;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

final class AnimItemClickListener implements AdapterView.OnItemClickListener {

	final AnimListActivity activity;

	AnimItemClickListener(final AnimListActivity ACTIVITY) {
		this.activity = ACTIVITY;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view,
			int position, long id) {
		if (!activity.stampMode) {
			Intent intent = new Intent(activity, AnimShowActivity.class);
			Log.e("AnimActivity", "type=" + position + ";lenght="
					+ AnimListActivity.animNames.length + ";s="
					+ AnimListActivity.animNames[position]);
			intent.putExtra(Intent.EXTRA_TEMPLATE,
					AnimListActivity.animNames[position]);
			activity.startActivity(intent);
		} else {
			// The result carries action code 2 and the name read again from the asset listing; it
			// is set before finish so the caller receives it.
			Intent intent = new Intent();
			intent.putExtra("com.ezroid.action", 2);
			intent.putExtra("chrl.dt",
					"W://STAMP_" + activity.getScaleName(position));
			activity.setResult(Activity.RESULT_OK, intent);
		}
		activity.finish();
	}
}
