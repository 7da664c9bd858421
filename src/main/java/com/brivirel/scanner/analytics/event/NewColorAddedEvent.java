/*
 * Records a "New Color Added" event with the source and the colour written as a hex string.
 */
package com.brivirel.scanner.analytics.event;

import kotlin.TuplesKt;

import androidx.annotation.ColorInt;

import kotlin.collections.MapsKt;


import kotlin.jvm.internal.DefaultConstructorMarker;

public final class NewColorAddedEvent extends BaseScannerEvent {
    public static final Companion Companion = new Companion(null);

    public NewColorAddedEvent(@ColorInt int color, Source source) {
        // Integer.toHexString writes the ARGB int in lower case with no padding, so opaque red
        // 0xFFFF0000 becomes "#ffff0000" and 0x000000FF becomes "#ff". "Source" holds the enum
        // constant itself, Highlight or Signature.
        super("New Color Added", MapsKt.mapOf(
                TuplesKt.to("Source", source),
                TuplesKt.to("Color", "#" + Integer.toHexString(color))
        ));
    }

    public static final class Companion {
        public Companion() {}

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    public enum Source {
        Highlight,
        Signature
    }
}
