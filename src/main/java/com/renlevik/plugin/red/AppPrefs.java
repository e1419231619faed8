/*
 * Static helpers that read settings from the private PRE preferences and check whether a given
 * package is installed.
 */
package com.renlevik.plugin.red;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

public final class AppPrefs {

	public static boolean isAppInstalled(final Activity ACTIVITY) {
		try {
			// A lookup that throws NameNotFoundException means the package is not installed; both
			// preference reads default to true.
			ACTIVITY.getPackageManager().getApplicationInfo("com.unearby.sayhi", 0);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
		}
		return false;
	}
	
	public static boolean isSoundOn(final Context ACTIVITY) {
		return ACTIVITY.getSharedPreferences("PRE", Context.MODE_PRIVATE).getBoolean("Sound", true);
	}
	
	public static boolean isVibrateOn(final Context ACTIVITY){
		return ACTIVITY.getSharedPreferences("PRE", Context.MODE_PRIVATE).getBoolean("Vibrate", true);
	}
}
