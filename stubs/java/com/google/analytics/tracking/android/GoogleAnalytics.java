/*
 * STAND-IN for Google Analytics v3's GoogleAnalytics, which no registry serves: getTracker only
 * logs the tracking id it is asked for. Called members only.
 */
package com.google.analytics.tracking.android;

import android.content.Context;
import android.util.Log;

public class GoogleAnalytics {

    private static final GoogleAnalytics instance = new GoogleAnalytics();

    public static GoogleAnalytics getInstance(Context context) {
        return instance;
    }

    public EasyTracker getTracker(String trackingId) {
        Log.i(EasyTracker.TAG, "tracker " + trackingId);
        return EasyTracker.getInstance(null);
    }
}
