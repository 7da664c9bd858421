// Stand-in for the Adjust SDK's AdjustInstance: holds the activity handler once the SDK is created.
package com.adjust.sdk;

import java.util.ArrayList;
import java.util.List;

public final class AdjustInstance {
    private ActivityHandler activityHandler;
    final List<AdjustEvent> events = new ArrayList<>();

    synchronized void onCreate(AdjustConfig config) {
        if (activityHandler == null) activityHandler = new ActivityHandler(config);
    }

    synchronized void trackEvent(AdjustEvent event) {
        events.add(event);
    }
}
