package com.brivirel.scanner.analytics.event;

import kotlin.collections.MapsKt;

import unnamed.AnalyticsEvent;
import unnamed.DefaultConstructorMarker;
import unnamed.Pairs;

public final class HighlightSizeChangedEvent extends AnalyticsEvent {
    public static final Companion Companion = new Companion(null);

    public HighlightSizeChangedEvent(int size, Source source) {
        // Same layout as the opacity event. Size is sent as text, e.g. 12 becomes "12", and Source
        // as the bare constant.
        super("Highlight Size Changed", MapsKt.break_(
                Pairs.to("Source", source),
                Pairs.to("Size Value", String.valueOf(size))
        ));
    }

    public static final class Companion {
        public Companion() {}

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    public enum Source {

        Highlight
    }
}
