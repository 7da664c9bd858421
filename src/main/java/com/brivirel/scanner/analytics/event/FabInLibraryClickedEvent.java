/*
 * Sends a "Fab in Library Clicked" event whose only "Method" entry is the chosen Method.
 */
package com.brivirel.scanner.analytics.event;

import com.brivirel.ktandroid.CollectionsKt;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class FabInLibraryClickedEvent
extends BaseScannerEvent {
    public static final FabInLibraryClickedEventCompanion companion = new FabInLibraryClickedEventCompanion(null);

    public FabInLibraryClickedEvent(Method method) {
        // Method has no labels, so the entry's text form is the constant name, "Scanner" or
        // "Gallery"; renaming a constant changes the logged value.
        super("Fab in Library Clicked", CollectionsKt.singletonMapOf("Method", method));
    }

    public static final class FabInLibraryClickedEventCompanion {
        public FabInLibraryClickedEventCompanion() {
        }

        public FabInLibraryClickedEventCompanion(DefaultConstructorMarker defaultArgsMarker) {
            this();
        }
    }

    public static enum Method {
        Scanner,
        Gallery;

    }
}
