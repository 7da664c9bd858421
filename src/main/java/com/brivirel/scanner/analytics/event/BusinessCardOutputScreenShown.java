package com.brivirel.scanner.analytics.event;

import kotlin.collections.MapsKt;

import unnamed.DefaultArgsMarker;
import unnamed.ScannerAnalyticsEvent;
import unnamed.Tuples;

public final class BusinessCardOutputScreenShown
extends ScannerAnalyticsEvent {
    public static final BusinessCardOutputScreenShownCompanion companion = new BusinessCardOutputScreenShownCompanion(null);

    public BusinessCardOutputScreenShown(Source source, String name, String mail, String phone, String other) {
        // Takes the same parameters as BusinessCardOutputChanged, so both events carry five keys
        // in the same order. Strings are passed as given; source must be non-null.
        super("Business Card Output Screen Shown", MapsKt.mapOf(Tuples.to("Source", source.getValue()), Tuples.to("Name", name), Tuples.to("Mail", mail), Tuples.to("Phone", phone), Tuples.to("Other", other)));
    }

    public static final class BusinessCardOutputScreenShownCompanion {
        public BusinessCardOutputScreenShownCompanion() {
        }

        public BusinessCardOutputScreenShownCompanion(DefaultArgsMarker defaultArgsMarker) {
            this();
        }
    }

    public static enum Source {
        Camera("Camera"),
        Library("Library");

        private final String value;

        private Source(String value) {
            this.value = value;
        }

        public final String getValue() {
            return this.value;
        }
    }
}
