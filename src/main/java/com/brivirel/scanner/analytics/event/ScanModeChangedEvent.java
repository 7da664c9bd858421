/*
 * Records a "Scan Mode Changed" event with the new mode and, optionally, the screen that changed
 * it. The constructor delegates to buildParams, which starts from the mode entry and adds the
 * source only when there is one. Mode and Source each return the same display string from
 * getValue() and toString().
 */
package com.brivirel.scanner.analytics.event;

import kotlin.TuplesKt;

import androidx.annotation.Nullable;

import java.util.Map;

import kotlin.collections.MapsKt;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class ScanModeChangedEvent extends BaseScannerEvent {
    public static final Companion Companion = new Companion(null);

    public ScanModeChangedEvent(@Nullable Source source, Mode mode) {
        super("Scan Mode Changed", buildParams(source,mode));
    }

    /**
     * "Mode" is always present, and "Source" is added only for a non-null source.
     */
    private static Map<String, Object> buildParams(Source source, Mode mode) {
        // mutableMapOf gives an insertion-ordered map that accepts the later put. For example, a
        // Preview source switching to QR yields {"Mode"="QR", "Source"="Page Preview"} in that
        // order.
        Map<String,Object> params = MapsKt.mutableMapOf(TuplesKt.to("Mode", mode.getValue()));
        if (source != null) {
            params.put("Source", source.getValue());
        }

        return params;
    }

    public enum Mode {
        MultiScan("Multi Scan"),
        SingleScan("Single Scan"),
        Book("Book"),
        BusinessCard("Business Card"),
        QR("QR");

        private final String value;
        Mode(String value) {
            this.value = value;
        }

        @Override
        public String toString() {
            return value;
        }

        public String getValue() {
            return value;
        }
    }

    public enum Source {
        Preview("Page Preview"),
        Document("Document Edit"),
        /**
         * This shares the string "Business Card" with Mode.BusinessCard, so the two keys can carry
         * the same text with different meanings.
         */
        BusinessCard("Business Card");

        private final String value;
        Source(String value) {
            this.value = value;
        }

        @Override
        public String toString() {
            return this.value;
        }

        public String getValue() {
            return value;
        }
    }

    public static final class Companion {
        public Companion() {}

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
