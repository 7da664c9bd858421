/*
 * Lets an analytics event supply its own AppEvent form for the BigFoot tracker.
 */
package com.brivirel.scanner.analytics.event.platforms;

import com.brivirel.bigfoot.model.events.AppEvent;

public interface BigfootEventProvider {

    AppEvent toBigfootEvent();
}
