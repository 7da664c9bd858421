/*
 * Ties one NoCreative to an owner's lifecycle through annotated handlers that
 * NoCreativeTracker_LifecycleAdapter dispatches.
 */
package com.brivirel.scanner.getpremium;

import com.brivirel.braze.nocreative.NoCreative;

import org.jetbrains.annotations.NotNull;

import unnamed.LifecycleEvent;
import unnamed.LifecycleHandler;
import unnamed.LifecycleListener;

/**
 * Reports no creative impression on create and close on destroy
 */
public final class NoCreativeTracker implements LifecycleListener {

    @NotNull
    private final NoCreative noCreative;

    public NoCreativeTracker(@NotNull NoCreative noCreative) {
        this.noCreative = noCreative;
    }

    @LifecycleHandler(value = LifecycleEvent.ON_CREATE)
    public final void trackImpression() {
        // Besides the broadcast, an impression logs a NoCreativeImpressionEvent.
        this.noCreative.trackEvent("impression");
    }

    @LifecycleHandler(value = LifecycleEvent.ON_DESTROY)
    public final void trackClose() {
        // A close is only broadcast, with no SDK event.
        this.noCreative.trackEvent("close");
    }
}
