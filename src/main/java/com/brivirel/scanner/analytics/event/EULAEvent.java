/*
 * Sends an "EULA Opened" event whose single "Source" entry is the label of the given Source;
 * ConsentScreen is the only constant.
 */
package com.brivirel.scanner.analytics.event;

import com.brivirel.ktandroid.CollectionsKt;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class EULAEvent
extends BaseScannerEvent {
    public static final EULAEventCompanion companion = new EULAEventCompanion(null);

    public EULAEvent(Source source) {
        // getValue puts the plain string "Consent Screen" in the map, and a null source throws
        // here.
        super("EULA Opened", CollectionsKt.singletonMapOf("Source", source.getValue()));
    }

    public static final class EULAEventCompanion {
        public EULAEventCompanion() {
        }

        public EULAEventCompanion(DefaultConstructorMarker defaultArgsMarker) {
            this();
        }
    }

    public static enum Source {
        ConsentScreen("Consent Screen");

        private final String value;

        private Source(String value) {
            this.value = value;
        }

        public final String getValue() {
            return this.value;
        }
    }
}
