// Stand-in for the Adjust SDK's Adjust (the called members only): keeps the tracked events in memory and, once created, an install uuid; the session parameters need no record, as no server receives them; no attribution server answers, so there is no Adjust id.
package com.adjust.sdk;

import java.util.ArrayList;
import java.util.List;

public final class Adjust {
    private static final AdjustInstance defaultInstance = new AdjustInstance();

    private Adjust() {
    }

    public static synchronized AdjustInstance getDefaultInstance() {
        return defaultInstance;
    }

    public static void onCreate(AdjustConfig config) {
        getDefaultInstance().onCreate(config);
    }

    public static void trackEvent(AdjustEvent event) {
        getDefaultInstance().trackEvent(event);
    }

    public static void addSessionCallbackParameter(String key, String value) {
    }

    public static String getAdid() {
        return null;
    }

    public static AdjustAttribution getAttribution() {
        return null;
    }

    /** The events tracked so far, oldest first. */
    public static List<AdjustEvent> trackedEvents() {
        return new ArrayList<>(getDefaultInstance().events);
    }

    public static void onResume() {
    }

    public static void onPause() {
    }
}
