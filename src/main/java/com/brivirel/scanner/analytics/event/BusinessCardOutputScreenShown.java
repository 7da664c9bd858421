/*
 * Reports a "Business Card Output Screen Shown" event using the same five keys as the
 * output-changed event: Source, Name, Mail, Phone and Other.
 */
package com.brivirel.scanner.analytics.event;

import kotlin.TuplesKt;

import kotlin.collections.MapsKt;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class BusinessCardOutputScreenShown
extends BaseScannerEvent {
    public static final BusinessCardOutputScreenShownCompanion companion = new BusinessCardOutputScreenShownCompanion(null);

    public BusinessCardOutputScreenShown(Source source, String name, String mail, String phone, String other) {
        // Source is turned into its label through getValue and throws if null, while name, mail,
        // phone and other are stored without any check, so empty strings are logged as empty.
        super("Business Card Output Screen Shown", MapsKt.mapOf(TuplesKt.to("Source", source.getValue()), TuplesKt.to("Name", name), TuplesKt.to("Mail", mail), TuplesKt.to("Phone", phone), TuplesKt.to("Other", other)));
    }

    public static final class BusinessCardOutputScreenShownCompanion {
        public BusinessCardOutputScreenShownCompanion() {
        }

        public BusinessCardOutputScreenShownCompanion(DefaultConstructorMarker defaultArgsMarker) {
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
