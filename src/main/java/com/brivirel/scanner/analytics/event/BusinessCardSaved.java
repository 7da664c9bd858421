package com.brivirel.scanner.analytics.event;

import kotlin.collections.MapsKt;

import unnamed.DefaultArgsMarker;
import unnamed.ScannerAnalyticsEvent;
import unnamed.Tuples;

public final class BusinessCardSaved
extends ScannerAnalyticsEvent {
    public static final BusinessCardSavedCompanion companion = new BusinessCardSavedCompanion(null);

    public BusinessCardSaved(Source source, int side) {
        // Both keys are always sent. Side is boxed exactly as given with no range check. Source is
        // stored as its display text, so it must be non-null.
        super("Business Card Saved", MapsKt.mapOf(Tuples.to("Source", source.getValue()), Tuples.to("Side", Integer.valueOf(side))));
    }

    public static final class BusinessCardSavedCompanion {
        public BusinessCardSavedCompanion() {
        }

        public BusinessCardSavedCompanion(DefaultArgsMarker defaultArgsMarker) {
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
