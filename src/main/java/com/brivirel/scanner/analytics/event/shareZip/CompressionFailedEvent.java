/*
 * Builds the analytics event named Compression Failed with two entries: Source from the
 * ShareMethodSource shared with the share-link events, and Reason from the nested enum.
 */
package com.brivirel.scanner.analytics.event.shareZip;

import kotlin.TuplesKt;

import com.brivirel.scanner.analytics.event.BaseScannerEvent;

import com.brivirel.scanner.analytics.event.shareLink.ShareMethodSource;

import kotlin.collections.MapsKt;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class CompressionFailedEvent extends BaseScannerEvent {
    public static final Companion Companion;

    /**
     * CancelByUser reports Canceled by User, so stored values cannot be derived from the constant
     * names.
     */
    public enum Reason {
        CancelByUser("Canceled by User"),
        SystemError("System Error");

        private final String value;

        private Reason(String value) {
            this.value = value;
        }

        public final String getValue() {
            return this.value;
        }
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    static {
        Companion = new Companion(null);
    }

    /**
     * Both arguments are dereferenced while the map is built, so neither may be null.
     */
    public CompressionFailedEvent(ShareMethodSource source, Reason reason) {
        super("Compression Failed", MapsKt.mapOf(TuplesKt.to("Source", source.getValue()), TuplesKt.to("Reason", reason.getValue())));
    }
}
