/*
 * Answers a click on the install prompt by opening the store page of the host app from the owning
 * activity; which button was pressed is not checked.
 */
package com.renlevik.plugin.red;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

final class InstallPromptListener implements DialogInterface.OnClickListener {
	final AnimListActivity activity;

	InstallPromptListener(final AnimListActivity ACTIVITY) {
		this.activity = ACTIVITY;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// Opens the store page of the app that AppPrefs.isAppInstalled did not find. dialogShown
		// stays as it is, so the prompt comes back at the next start.
		try {
			Intent intent = new Intent(Intent.ACTION_VIEW);
			intent.setData(Uri.parse("market://details?id=com.unearby.sayhi"));
			activity.startActivity(intent);
		} catch (Exception e) {
			Log.e("AnimActivity", "ERROR!!! Shouldn't be here!!");
		}
	}
}
