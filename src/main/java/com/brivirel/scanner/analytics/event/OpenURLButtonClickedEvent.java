/*
 * Records an "Open URL Button Clicked" event with the kind of link found in a QR code. The source
 * is not a constructor argument: every instance reports Source.ScannedQRCode.
 */
package com.brivirel.scanner.analytics.event;

import kotlin.TuplesKt;

import kotlin.collections.MapsKt;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class OpenURLButtonClickedEvent extends BaseScannerEvent {
    public static final Companion Companion = new Companion(null);

    public OpenURLButtonClickedEvent(Content content) {
        // "QR Content" is "Site Link" or "File Link" from Content.getValue(). "Source" is always
        // "Scanned QR Code", because the constructor fixes it and the enum has only that constant.
        super("Open URL Button Clicked", MapsKt.mapOf(
                TuplesKt.to("QR Content", content.getValue()),
                TuplesKt.to("Source", Source.ScannedQRCode.getValue())
        ));
    }

    public static final class Companion {
        public Companion() {}

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    /**
     * Adding constants here changes nothing that gets recorded unless the constructor also takes a
     * Source.
     */
    public enum Source {
        ScannedQRCode("Scanned QR Code");

        private final String value;

        Source(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    public enum Content {
        SiteLink("Site Link"),
        FileLink("File Link");

        private final String value;

        Content(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }
}
