/*
 * Records a "Page Deleted" event with the source screen and whether the document is protected.
 */
package com.brivirel.scanner.analytics.event;

import kotlin.TuplesKt;

import kotlin.collections.MapsKt;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class PageDeletedEvent extends BaseScannerEvent {
    public static final Companion Companion = new Companion(null);

    public PageDeletedEvent(Source source, Boolean protectedDoc) {
        // String.valueOf on the Boolean gives "true" or "false", and "null" when protectedDoc is
        // null. "Source" holds the constant, whose toString gives "Page Preview" or "Document
        // Edit".
        super("Page Deleted", MapsKt.mapOf(
                TuplesKt.to("Source", source),
                TuplesKt.to("Document Protected", String.valueOf(protectedDoc))
        ));
    }

    public static final class Companion {
        public Companion() {}

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    /**
     * Source has no getValue(), so its display string is reachable only through toString().
     */
    public enum Source {
        PagePreview("Page Preview"),
        DocumentScreen("Document Edit");

        private final String value;

        Source(String value) {
            this.value = value;
        }

        @Override
        public String toString() {
            return value;
        }
    }
}
