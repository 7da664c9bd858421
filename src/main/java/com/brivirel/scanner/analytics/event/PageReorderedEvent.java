/*
 * Records a "Page Reordered" event with how many pages were reordered and the screen where it
 * happened.
 */
package com.brivirel.scanner.analytics.event;

import kotlin.TuplesKt;

import kotlin.collections.MapsKt;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class PageReorderedEvent extends BaseScannerEvent {
    public static final Companion Companion = new Companion(null);

    public PageReorderedEvent(int pages, Source source) {
        // The page count stays a boxed int rather than a string. "Source" holds the constant, and
        // its only value, ReorderScreen, prints as "Doc Edit".
        super("Page Reordered", MapsKt.mapOf(
                TuplesKt.to("By Number of Pages", pages),
                TuplesKt.to("Source", source)
        ));
    }

    public static final class Companion {
        public Companion() {}

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    public enum Source {

        ReorderScreen("Doc Edit");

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
