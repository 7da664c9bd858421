package com.brivirel.scanner.analytics.event.shareZip;

import com.brivirel.scanner.analytics.event.shareLink.ShareMethodSource;

import kotlin.collections.b;

import unnamed.AnalyticsEvent;
import unnamed.ur0;
import unnamed.xh5;

public final class CompressionFailedEvent extends AnalyticsEvent {
    public static final Companion Companion;

    public enum Reason {
        /**
         * The constant is CancelByUser, but the reported text is "Canceled by User". Analytics
         * queries must match the string.
         */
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

        public Companion(ur0 marker) {
            this();
        }
    }

    static {
        Companion = new Companion(null);
    }

    /**
     * Reuses the share-link ShareMethodSource values. A null source or reason throws
     * NullPointerException.
     */
    public CompressionFailedEvent(ShareMethodSource source, Reason reason) {
        super("Compression Failed", b.break_(xh5.do__2("Source", source.getValue()), xh5.do__2("Reason", reason.getValue())));
    }
}
