/*
 * STAND-IN for Google Analytics v3's EasyTracker, which no registry serves: it sends nothing
 * anywhere and logs each hit it is given (tag "GAv3"). Called members only.
 */
package com.google.analytics.tracking.android;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import java.util.Map;

public class EasyTracker {

    static final String TAG = "GAv3";
    private static EasyTracker instance;

    public static synchronized EasyTracker getInstance(Context context) {
        if (instance == null) {
            instance = new EasyTracker();
        }
        return instance;
    }

    public void activityStart(Activity activity) {
        Log.i(TAG, "activityStart " + activity.getClass().getSimpleName());
    }

    public void activityStop(Activity activity) {
        Log.i(TAG, "activityStop " + activity.getClass().getSimpleName());
    }

    public void send(Map<String, String> hit) {
        Log.i(TAG, "hit " + hit);
    }
}
