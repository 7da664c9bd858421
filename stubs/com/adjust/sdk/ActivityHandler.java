// Stand-in for the Adjust SDK's ActivityHandler: owns the activity state (install uuid) of a created SDK.
package com.adjust.sdk;

public final class ActivityHandler {
    private final ActivityState activityState = new ActivityState();

    ActivityHandler(AdjustConfig config) {
    }
}
