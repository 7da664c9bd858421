/*
 * Starts SessionService from the tracker's weakly held context when invoked, and does nothing if
 * that context is gone. Failures from startService are swallowed, and invoke always returns null.
 */
package com.brivirel.android.sessiontracker;

import android.content.Context;
import android.content.Intent;

public final class ServiceStarter implements kotlin.jvm.functions.Function0 {
    public final SessionTracker tracker;

    public ServiceStarter(SessionTracker tracker) {
        this.tracker = tracker;
    }

    @Override
    public final Object invoke() {
        final Context context = (Context) tracker.contextRef.get();
        if (context == null) return null;

        try {
            context.startService(new Intent(context, SessionService.class));
        } catch (Exception e) {
        }

        return null;
    }
}
