package com.brivirel.scanner.analytics.event;

import kotlin.collections.MapsKt;

import unnamed.DefaultArgsMarker;
import unnamed.ScannerAnalyticsEvent;
import unnamed.Tuples;

public final class CopyButtonClickedEvent
extends ScannerAnalyticsEvent {
    public static final CopyButtonClickedEventCompanion companion = new CopyButtonClickedEventCompanion(null);

    public CopyButtonClickedEvent(Content content) {
        // Source is fixed to Scanned QR Code, so every event of this type reports that source. The
        // caller only chooses whether the content was text or a link.
        super("Copy Button Clicked", MapsKt.mapOf(Tuples.to("QR Content", content.getValue()), Tuples.to("Source", Source.ScannedQRCode.getValue())));
    }

    public static final class CopyButtonClickedEventCompanion {
        public CopyButtonClickedEventCompanion() {
        }

        public CopyButtonClickedEventCompanion(DefaultArgsMarker defaultArgsMarker) {
            this();
        }
    }

    public static enum Content {
        Text("Text"),
        Link("Link");

        private final String value;

        private Content(String value) {
            this.value = value;
        }

        public final String getValue() {
            return this.value;
        }
    }

    /**
     * Single constant; the constructor above always uses it.
     */
    public static enum Source {
        ScannedQRCode("Scanned QR Code");

        private final String value;

        private Source(String value) {
            this.value = value;
        }

        public final String getValue() {
            return this.value;
        }
    }
}
