package com.brivirel.braze.nocreative;

import com.brivirel.bigfoot.model.events.AppEvent;

/** Logged when a "no creative" message reports its impression. */
public final class NoCreativeImpressionEvent extends AppEvent {

    public NoCreativeImpressionEvent() {
        super("No Creative Impression");
    }
}
