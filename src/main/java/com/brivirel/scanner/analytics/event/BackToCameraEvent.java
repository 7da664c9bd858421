/*
 * Sends a "Back To Camera" analytics event whose only parameter is the Source.
 */
package com.brivirel.scanner.analytics.event;

import com.brivirel.ktandroid.CollectionsKt;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class BackToCameraEvent
extends BaseScannerEvent {
    public static final BackToCameraEventCompanion companion = new BackToCameraEventCompanion(null);

    public BackToCameraEvent(Source source) {
        // The enum object, not a getValue string, goes into the map; its toString override returns
        // the label, so converting the value to text gives "Last Page Deleted".
        super("Back To Camera", CollectionsKt.singletonMapOf("Source", source));
    }

    public static final class BackToCameraEventCompanion {
        public BackToCameraEventCompanion() {
        }

        public BackToCameraEventCompanion(DefaultConstructorMarker defaultArgsMarker) {
            this();
        }
    }

    public static enum Source {
        LastPageDeleted("Last Page Deleted");

        private final String value;

        private Source(String value) {
            this.value = value;
        }

        @Override
        public String toString() {
            return this.value;
        }
    }
}
