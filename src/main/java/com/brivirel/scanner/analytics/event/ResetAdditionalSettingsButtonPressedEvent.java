/*
 * Records a "Reset Additional Settings Button Pressed" event with the screen the press came from
 * and the filter active at the moment of the reset.
 */
package com.brivirel.scanner.analytics.event;

import kotlin.TuplesKt;

import com.brivirel.scanner.analytics.event.enum_.DocumentFilter;

import kotlin.collections.MapsKt;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class ResetAdditionalSettingsButtonPressedEvent extends BaseScannerEvent {
    public static final Companion Companion = new Companion(null);

    public ResetAdditionalSettingsButtonPressedEvent(Source source, DocumentFilter currentFilter) {
        // Both entries go through getValue(), so the map holds strings. "Current Filter" comes
        // from DocumentFilter, the same enum that FilterSelectedEvent reports under "Type".
        super("Reset Additional Settings Button Pressed", MapsKt.mapOf(
                TuplesKt.to("Source", source.getValue()),
                TuplesKt.to("Current Filter", currentFilter.getValue())
        ));
    }

    public enum Source {

        DocEdit("Doc Edit"),
        /**
         * This constant is named PagePreview, while the other Source enums use Preview; the
         * recorded string "Page Preview" is the same either way.
         */
        PagePreview("Page Preview");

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
