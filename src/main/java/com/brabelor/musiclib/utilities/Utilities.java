/*
 * Bundles small helpers around one Context: network checks, boolean values in the default shared
 * preferences, and long toasts. The overloads without a context argument use the stored one. The
 * network error toast is posted to the main looper, so it can be raised from a background thread.
 */
package com.brabelor.musiclib.utilities;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.Toast;

public class Utilities {

	private final Context context;

	public Utilities(Context context) {
		this.context = context;
	}

	public boolean isOnline() {
		return isOnline(context);
	}

	public boolean isOnline(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm.getActiveNetworkInfo();
		// When there is no active network, getActiveNetworkInfo gives null, which counts here as
		// offline.
		return info != null && info.isConnected();
	}

	public boolean getFromPreferences(String key, boolean defaultValue) {
		return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(key, defaultValue);
	}

	public void saveInPreferences(String key, boolean value) {
		// commit blocks until the value is written to storage.
		PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean(key, value).commit();
	}

	/** Safe from any thread: the toast is shown on the main thread. */
	public void showNetworkErrotToast(final Context context) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				showToast(context, "Internet connection is not available");
			}
		});
	}

	public void showToast(String message) {
		showToast(context, message);
	}

	public void showToast(Context context, String message) {
		Toast.makeText(context, message, Toast.LENGTH_LONG).show();
	}
}
