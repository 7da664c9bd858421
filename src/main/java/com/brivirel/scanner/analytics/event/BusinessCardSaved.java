/*
 * Sends a "Business Card Saved" event with the save destination's label and the card side.
 */
package com.brivirel.scanner.analytics.event;

import kotlin.TuplesKt;

import kotlin.collections.MapsKt;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class BusinessCardSaved
extends BaseScannerEvent {
    public static final BusinessCardSavedCompanion companion = new BusinessCardSavedCompanion(null);

    public BusinessCardSaved(Source source, int side) {
        // side is boxed and stored as a number, not as text, so 2 stays the Integer 2 in the map;
        // no range is checked.
        super("Business Card Saved", MapsKt.mapOf(TuplesKt.to("Source", source.getValue()), TuplesKt.to("Side", Integer.valueOf(side))));
    }

    public static final class BusinessCardSavedCompanion {
        public BusinessCardSavedCompanion() {
        }

        public BusinessCardSavedCompanion(DefaultConstructorMarker defaultArgsMarker) {
            this();
        }
    }

    public static enum Source {
        SaveLocally("Save Locally"),
        SaveToContactList("Save to Contact List");

        private final String value;

        private Source(String value) {
            this.value = value;
        }

        public final String getValue() {
            return this.value;
        }
    }
}
