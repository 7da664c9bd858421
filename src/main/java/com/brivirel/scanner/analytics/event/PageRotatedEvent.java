/*
 * Records a "Page Rotated" event with the source screen's display string and a rotation level.
 */
package com.brivirel.scanner.analytics.event;

import kotlin.TuplesKt;

import kotlin.collections.MapsKt;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class PageRotatedEvent extends BaseScannerEvent {
    public static final Companion Companion = new Companion(null);

    public PageRotatedEvent(Source source, int level) {
        // "Level" is passed through as a boxed int with no range check, so whatever the caller
        // computes, including 0 or a negative value, is recorded as given. "Source" is already a
        // string such as "Page Preview".
        super("Page Rotated", MapsKt.mapOf(
                TuplesKt.to("Source", source.getValue()),
                TuplesKt.to("Level", level)
        ));
    }

    public enum Source {

        DocEdit("Doc Edit"),
        Preview("Page Preview");

        private final String value;

        Source(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }

        @Override
        public String toString() {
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
