/*
 * Consumer that writes one parsed value into a shared Tracking builder, either the event, the
 * offset or the URL, chosen by the constructor's selector.
 */
package com.smaato.sdk.video.vast.parser;

import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.video.vast.model.Tracking;
import com.smaato.sdk.video.vast.model.VastEvent;

public final class TrackingSetter implements Consumer {
    public final int selector;
    public final Tracking.Builder builder;

    public TrackingSetter(Tracking.Builder builder,
                          int n) {
        this.selector = n;
        this.builder = builder;
    }

    @Override
    public final void accept(Object object) {
        // Selector 0 falls through to the event setter and needs a VastEvent; 1 sets the offset
        // String; any other value sets the URL String.
        switch (this.selector) {
            default: {
                this.builder.setUrl((String)object);
                return;
            }
            case 1: {
                this.builder.setOffset((String)object);
                return;
            }
            case 0: 
        }
        this.builder.setVastEvent((VastEvent)object);
    }
}
