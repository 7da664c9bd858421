/*
 * Sends a "Copy Button Clicked" event with two entries: the kind of QR content chosen by the
 * caller and a source fixed in code.
 */
package com.brivirel.scanner.analytics.event;

import kotlin.TuplesKt;

import kotlin.collections.MapsKt;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class CopyButtonClickedEvent
extends BaseScannerEvent {
    public static final CopyButtonClickedEventCompanion companion = new CopyButtonClickedEventCompanion(null);

    public CopyButtonClickedEvent(Content content) {
        // Source is not a parameter: every event carries "Scanned QR Code", the label of the only
        // Source constant, while "QR Content" is "Text" or "Link" from the Content passed in.
        super("Copy Button Clicked", MapsKt.mapOf(TuplesKt.to("QR Content", content.getValue()), TuplesKt.to("Source", Source.ScannedQRCode.getValue())));
    }

    public static final class CopyButtonClickedEventCompanion {
        public CopyButtonClickedEventCompanion() {
        }

        public CopyButtonClickedEventCompanion(DefaultConstructorMarker defaultArgsMarker) {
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
     * A constant added here is never logged unless the constructor is changed to pick it.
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
