/*
 * Wraps one shared EasyTracker so any screen can send Google Analytics screen views and events.
 * getInstance builds the helper on the first call and returns that same instance afterwards,
 * whatever context later callers pass.
 */
package com.brabelor.musiclib.helper;

import android.content.Context;

import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.MapBuilder;

import java.util.HashMap;
import java.util.Map;

/**
 * Sends screen views and events to Google Analytics.
 */
public class AnalyticsHelper {

	private static AnalyticsHelper instance;
	private final EasyTracker tracker;

	private AnalyticsHelper(Context context) {
		tracker = EasyTracker.getInstance(context);
	}

	/**
	 * Synchronized so two threads racing on the first call cannot build two helpers; the
	 * application context is kept so the static instance holds no single activity.
	 */
	public static synchronized AnalyticsHelper getInstance(Context context) {
		if (instance == null) {
			instance = new AnalyticsHelper(context.getApplicationContext());
		}
		return instance;
	}

	public void TrackScreen(String screenName) {
		// Builds the hit by hand as an appview hit that carries screenName.
		Map<String, String> hit = new HashMap<String, String>();
		hit.put("&t", "appview");
		hit.put("&cd", screenName);
		tracker.send(hit);
	}

	public void TrackEvent(String category, String action, String label, Long value) {
		tracker.send(MapBuilder.createEvent(category, action, label, value).build());
	}
}
