/*
 * Builds the "Filter Selected" analytics event from a source screen, a document filter and an
 * optional apply-to-all flag, then hands the event name and parameter map to BaseScannerEvent. The
 * nested enums supply the display strings and flag values that go into the map.
 */
package com.brivirel.scanner.analytics.event;

import kotlin.TuplesKt;

import com.brivirel.scanner.analytics.event.enum_.DocumentFilter;

import kotlin.collections.MapsKt;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class FilterSelectedEvent extends BaseScannerEvent {
    public static final Companion Companion = new Companion(null);

    public FilterSelectedEvent(Source source, DocumentFilter filter, Boolean applyToAll) {

        // A null applyToAll leaves out the "Apply to All Pages" key altogether rather than
        // recording OFF. For example, Preview with applyToAll false yields three entries, and the
        // last one is the ApplyAll.OFF constant itself, not a string.
        super("Filter Selected", applyToAll == null ? MapsKt.mapOf(
                TuplesKt.to("Source", source.getValue()),
                TuplesKt.to("Type", filter.getValue())
        ) : MapsKt.mapOf(
                TuplesKt.to("Source", source.getValue()),
                TuplesKt.to("Type", filter.getValue()),
                TuplesKt.to("Apply to All Pages", applyToAll ? ApplyAll.ON : ApplyAll.OFF)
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

    public enum ApplyAll {
        ON,
        OFF
    }

    public static final class Companion {
        public Companion() {}

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
