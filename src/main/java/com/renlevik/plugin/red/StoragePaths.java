/*
 * Builds fixed folder paths under the external storage root when the class loads.
 */
package com.renlevik.plugin.red;

import android.os.Environment;

public final class StoragePaths {
	final static String sayHiDir = Environment.getExternalStorageDirectory()
			.getAbsolutePath() + "/SayHi/";

	public final static String cacheDir = sayHiDir + "cache/";
}
