package com.brivirel.scanner.analytics.event;

import kotlin.collections.MapsKt;

import unnamed.DefaultArgsMarker;
import unnamed.ScannerAnalyticsEvent;
import unnamed.Tuples;

public final class BusinessCardOutputChanged
extends ScannerAnalyticsEvent {
    public static final BusinessCardOutputChangedCompanion companion = new BusinessCardOutputChangedCompanion(null);

    public BusinessCardOutputChanged(Source source, String name, String mail, String phone, String other) {
        // All five keys are always sent, in this order. Source is stored as its display text and
        // must be non-null; name, mail, phone and other are passed as given.
        super("Business Card Output Changed", MapsKt.mapOf(Tuples.to("Source", source.getValue()), Tuples.to("Name", name), Tuples.to("Mail", mail), Tuples.to("Phone", phone), Tuples.to("Other", other)));
    }

    public static final class BusinessCardOutputChangedCompanion {
        public BusinessCardOutputChangedCompanion() {
        }

        public BusinessCardOutputChangedCompanion(DefaultArgsMarker defaultArgsMarker) {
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
