/*
 * Forwards analytics events to BigFoot. Only events implementing BigfootEventProvider are
 * converted and logged; every other event is ignored by this tracker.
 */
package com.brivirel.scanner.analytics.tracker;

import com.brivirel.bigfoot.BigFoot;
import com.brivirel.bigfoot.model.events.AppEvent;
import com.brivirel.ktandroid.analytics.AnalyticsEvent;
import com.brivirel.ktandroid.analytics.EventTracker;
import com.brivirel.scanner.analytics.event.platforms.BigfootEventProvider;


public final class BigfootAnalyticsTracker implements EventTracker {

    @Override
    public final void track(AnalyticsEvent event) {
        if (event instanceof BigfootEventProvider) {
            AppEvent platformEvent = ((BigfootEventProvider) event).toBigfootEvent();
            // The debug line prints the original event, not the converted AppEvent.
            timber.log.Timber.d("Lod platformEvent " + event);
            BigFoot.log(platformEvent);
        }
    }
}
