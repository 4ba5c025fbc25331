// Stand-in for Firebase analytics (an outside service; written from the project's callers).
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;

import java.util.AbstractMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/** Records the logged events in memory, in order, as (name, parameters) pairs. */
public class FirebaseAnalytics {
    private static final FirebaseAnalytics INSTANCE = new FirebaseAnalytics();
    private final List<Map.Entry<String, Bundle>> events = new CopyOnWriteArrayList<>();

    public static FirebaseAnalytics getInstance(Context context) {
        return INSTANCE;
    }

    public void logEvent(String name, Bundle params) {
        events.add(new AbstractMap.SimpleImmutableEntry<>(name, params == null ? null : new Bundle(params)));
    }

    public List<Map.Entry<String, Bundle>> getLoggedEvents() {
        return events;
    }
}
