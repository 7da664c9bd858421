/*
 * Records an "Opacity Changed" event that carries the source and the opacity as a decimal string.
 */
package com.brivirel.scanner.analytics.event;

import kotlin.TuplesKt;

import kotlin.collections.MapsKt;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class HighlightOpacityChangedEvent extends BaseScannerEvent {
    public static final Companion Companion = new Companion(null);

    public HighlightOpacityChangedEvent(int opacity, Source source) {
        // Unlike events that store getValue(), "Source" here holds the enum constant itself, whose
        // default toString is its name, Highlight; an opacity of 80 is sent as "80".
        super("Opacity Changed", MapsKt.mapOf(
                TuplesKt.to("Source", source),
                TuplesKt.to("Opacity Value", String.valueOf(opacity))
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
