/*
 * Reports a "Business Card Output Changed" event with a five-entry map: the source label plus the
 * name, mail, phone and other strings exactly as passed.
 */
package com.brivirel.scanner.analytics.event;

import kotlin.TuplesKt;

import kotlin.collections.MapsKt;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class BusinessCardOutputChanged
extends BaseScannerEvent {
    public static final BusinessCardOutputChangedCompanion companion = new BusinessCardOutputChangedCompanion(null);

    public BusinessCardOutputChanged(Source source, String name, String mail, String phone, String other) {
        // Only source is dereferenced, so a null source throws; the four text values get no check
        // here, and an empty or null string goes into the map as given.
        super("Business Card Output Changed", MapsKt.mapOf(TuplesKt.to("Source", source.getValue()), TuplesKt.to("Name", name), TuplesKt.to("Mail", mail), TuplesKt.to("Phone", phone), TuplesKt.to("Other", other)));
    }

    public static final class BusinessCardOutputChangedCompanion {
        public BusinessCardOutputChangedCompanion() {
        }

        public BusinessCardOutputChangedCompanion(DefaultConstructorMarker defaultArgsMarker) {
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
