/*
 * Sends an "Eraser Used" event with one "Source" entry.
 */
package com.brivirel.scanner.analytics.event;

import com.brivirel.ktandroid.CollectionsKt;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class EraserUsedEvent
extends BaseScannerEvent {
    public static final EraserUsedEventCompanion companion = new EraserUsedEventCompanion(null);

    public EraserUsedEvent(Source source) {
        // The enum itself is stored, and Source has no label or toString override, so its text
        // form is the constant name "Highlight".
        super("Eraser Used", CollectionsKt.singletonMapOf("Source", source));
    }

    public static final class EraserUsedEventCompanion {
        public EraserUsedEventCompanion() {
        }

        public EraserUsedEventCompanion(DefaultConstructorMarker defaultArgsMarker) {
            this();
        }
    }

    public static enum Source {
        Highlight;

    }
}
