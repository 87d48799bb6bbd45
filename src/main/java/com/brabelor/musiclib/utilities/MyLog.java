/*
 * Forwards debug messages straight to Android's Log.d under the given tag.
 */
package com.brabelor.musiclib.utilities;

import android.util.Log;

public class MyLog {

	public static void d(String tag, String message) {
		Log.d(tag, message);
	}
}
