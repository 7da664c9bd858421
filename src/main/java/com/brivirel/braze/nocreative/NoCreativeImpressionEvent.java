package com.brivirel.braze.nocreative;

import com.brivirel.bigfoot.model.events.AppEvent;

/**
 * Logged when a "no creative" message reports its impression. The event is named from the class
 * name the code gives it, as its neighbours are ("Charging Screen Launched" for
 * ChargingScreenLaunchedEvent).
 */
public final class NoCreativeImpressionEvent extends AppEvent {

    public NoCreativeImpressionEvent() {
        super("No Creative Impression");
    }
}
