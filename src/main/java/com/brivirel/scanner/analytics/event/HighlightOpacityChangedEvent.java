package com.brivirel.scanner.analytics.event;

import kotlin.collections.MapsKt;

import unnamed.AnalyticsEvent;
import unnamed.DefaultConstructorMarker;
import unnamed.Pairs;

public final class HighlightOpacityChangedEvent extends AnalyticsEvent {
    public static final Companion Companion = new Companion(null);

    public HighlightOpacityChangedEvent(int opacity, Source source) {
        // Source goes in as the constant itself, with no label, so Highlight carries its name.
        // Opacity is sent as text, e.g. 50 becomes "50".
        super("Opacity Changed", MapsKt.break_(
                Pairs.to("Source", source),
                Pairs.to("Opacity Value", String.valueOf(opacity))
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
