/*
 * Routes lifecycle events to NoCreativeTracker: ON_CREATE calls trackImpression, ON_DESTROY calls
 * trackClose, and any other event does nothing.
 */
package com.brivirel.scanner.getpremium;

import unnamed.LifecycleAdapter;
import unnamed.LifecycleCallLogger;
import unnamed.LifecycleEvent;

public class NoCreativeTracker_LifecycleAdapter implements LifecycleAdapter {

    private NoCreativeTracker tracker;

    NoCreativeTracker_LifecycleAdapter(NoCreativeTracker noCreativeTracker) {
        this.tracker = noCreativeTracker;
    }

    @Override
    public final void callMethods(LifecycleEvent event, boolean skipped, LifecycleCallLogger onAny) {
        boolean onAnySet = onAny != null;

        // A skipped dispatch calls neither handler.
        if (skipped) {
            return;
        }
        if (event == LifecycleEvent.ON_CREATE) {
            // Without a call logger the handler always runs; with one, it runs only if approveCall
            // accepts the method name.
            if (!onAnySet || onAny.approveCall("trackImpression")) {
                this.tracker.trackImpression();
            }
            return;
        }
        if (event == LifecycleEvent.ON_DESTROY) {
            if (!onAnySet || onAny.approveCall("trackClose")) {
                this.tracker.trackClose();
            }
        }
    }
}
