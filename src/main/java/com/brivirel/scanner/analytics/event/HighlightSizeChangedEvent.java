/*
 * Records a "Highlight Size Changed" event with a source and the size converted to a decimal
 * string.
 */
package com.brivirel.scanner.analytics.event;

import kotlin.TuplesKt;

import kotlin.collections.MapsKt;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class HighlightSizeChangedEvent extends BaseScannerEvent {
    public static final Companion Companion = new Companion(null);

    public HighlightSizeChangedEvent(int size, Source source) {
        // "Source" holds the Source constant itself rather than a string, and Highlight is its
        // only value; a size of 12 is sent as "12", and -3 would be sent as "-3".
        super("Highlight Size Changed", MapsKt.mapOf(
                TuplesKt.to("Source", source),
                TuplesKt.to("Size Value", String.valueOf(size))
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
