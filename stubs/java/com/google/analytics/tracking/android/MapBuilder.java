/*
 * STAND-IN for Google Analytics v3's MapBuilder, which no registry serves: it builds an event
 * hit's fields as a map. Called members only.
 */
package com.google.analytics.tracking.android;

import java.util.LinkedHashMap;
import java.util.Map;

public class MapBuilder {

    private final Map<String, String> fields = new LinkedHashMap<String, String>();

    public static MapBuilder createEvent(String category, String action, String label, Long value) {
        MapBuilder builder = new MapBuilder();
        builder.fields.put("&t", "event");
        builder.fields.put("&ec", category);
        builder.fields.put("&ea", action);
        builder.fields.put("&el", label);
        builder.fields.put("&ev", value == null ? null : value.toString());
        return builder;
    }

    public Map<String, String> build() {
        return new LinkedHashMap<String, String>(fields);
    }
}
