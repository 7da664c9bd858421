/*
 * Reports a "Filter Changed" event with the source label and the getValue results of the previous
 * and new filters. It adds an "Apply to All Pages" entry only when a flag is given. The mask
 * constructor can force that flag to null, which leaves the entry out.
 */
package com.brivirel.scanner.analytics.event;

import kotlin.TuplesKt;

import com.brivirel.scanner.analytics.event.enum_.DocumentFilter;

import kotlin.collections.MapsKt;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class FilterChangedEvent
extends BaseScannerEvent {
    public static final FilterChangedEventCompanion companion = new FilterChangedEventCompanion(null);

    public FilterChangedEvent(Source source, DocumentFilter previousFilter, DocumentFilter newFilter, Boolean applyToAll) {
        // A null flag gives three entries, while true adds ApplyAll.ON and false ApplyAll.OFF as
        // enum constants whose text form is their name. Passing the same filter as previous and
        // new is logged like any other change.
        super("Filter Changed", applyToAll == null ? MapsKt.mapOf(TuplesKt.to("Source", source.getValue()), TuplesKt.to("Previous Filter Type", previousFilter.getValue()), TuplesKt.to("New Filter Type", newFilter.getValue())) : MapsKt.mapOf(TuplesKt.to("Source", source.getValue()), TuplesKt.to("Previous Filter Type", previousFilter.getValue()), TuplesKt.to("New Filter Type", newFilter.getValue()), TuplesKt.to("Apply to All Pages", applyToAll != false ? ApplyAll.ON : ApplyAll.OFF)));
    }

    // Uses null for the apply-to-all flag when its bit is set in the mask.
    public FilterChangedEvent(Source source, DocumentFilter previousFilter, DocumentFilter newFilter, Boolean applyToAll, int mask, DefaultConstructorMarker marker) {
        // Only bit 8 is tested, so mask 8 with applyToAll TRUE still logs no apply-all entry.
        this(source, previousFilter, newFilter, (mask & 8) != 0 ? null : applyToAll);
    }

    public static final class FilterChangedEventCompanion {
        public FilterChangedEventCompanion() {
        }

        public FilterChangedEventCompanion(DefaultConstructorMarker defaultArgsMarker) {
            this();
        }
    }

    public static enum Source {
        Settings("Settings"),
        DocEdit("Doc Edit"),
        /**
         * The constant Preview logs as "Page Preview".
         */
        Preview("Page Preview"),
        Camera("Camera");

        private final String value;

        private Source(String value) {
            this.value = value;
        }

        public final String getValue() {
            return this.value;
        }

        @Override
        public String toString() {
            return this.value;
        }
    }

    public static enum ApplyAll {
        ON,
        OFF;

    }
}
