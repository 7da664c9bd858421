/*
 * Tests and handles screen broadcasts for a SessionTracker. test is true only while at least one
 * activity is started. accept moves the tracker to 200 when the screen turns off while the device
 * is non-interactive or locked, and to 101 when the user unlocks while an activity is resumed.
 */
package com.brivirel.android.sessiontracker;

import android.content.Intent;

public final class ScreenEventHandler implements io.reactivex.functions.d, io.reactivex.functions.b{

    public ScreenEventHandler(SessionTracker tracker){
        this.tracker = tracker;
    }
    @Override
    public final boolean test(Object o) {
        return tracker.startedCount > 0;
    }

    @Override
    public final void accept(Object m) {
        Intent intent = (Intent) m;
        String action = intent.getAction();

        if (Intent.ACTION_SCREEN_OFF.equals(action)) {
            // Screen is off or keyguard is shown
            boolean interactive = tracker.powerManager.isInteractive();
            boolean keyguard = tracker.keyguardManager.inKeyguardRestrictedInputMode();

            // A screen-off that leaves the device interactive and unlocked changes nothing.
            if (!interactive || keyguard) {
                tracker.setState(200);
                return;
            }
        }

        if (Intent.ACTION_USER_PRESENT.equals(action)) {
            // We are here when user pass keyguard
            if (tracker.resumedCount > 0) {
                // Consider user as active
                tracker.setState(101);
            }
        }
    }

    public final SessionTracker tracker;
}
