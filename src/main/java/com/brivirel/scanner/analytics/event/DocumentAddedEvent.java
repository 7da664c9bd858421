/*
 * Sends a "Document Added" event whose only entry is the Source's label.
 */
package com.brivirel.scanner.analytics.event;

import com.brivirel.ktandroid.CollectionsKt;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class DocumentAddedEvent
extends BaseScannerEvent {
    public static final DocumentAddedEventCompanion companion = new DocumentAddedEventCompanion(null);

    public DocumentAddedEvent(Source source) {
        // Source is read through getValue, so the map holds a plain string and a null source
        // throws here.
        super("Document Added", CollectionsKt.singletonMapOf("Source", source.getValue()));
    }

    public static final class DocumentAddedEventCompanion {
        public DocumentAddedEventCompanion() {
        }

        public DocumentAddedEventCompanion(DefaultConstructorMarker defaultArgsMarker) {
            this();
        }
    }

    public static enum Source {
        Camera("Camera"),
        /**
         * The constant Library logs as "Library Import", so its name and label differ.
         */
        Library("Library Import"),
        ShareWith("Share With"),
        ScreenshotImport("Screenshot Import");

        private final String value;

        private Source(String value) {
            this.value = value;
        }

        public final String getValue() {
            return this.value;
        }
    }
}
