/*
 * Builds either a "Document Added" event from a source, or a "Filter Changed" event from a source,
 * the previous and new filters and an optional apply-to-all flag.
 */
package com.brivirel.scanner.analytics.event;

import com.brivirel.scanner.analytics.event.enum_.DocumentFilter;

import kotlin.Pair;

import com.brivirel.ktandroid.MapUtilsKt;

public final class DocumentEvent extends BaseScannerEvent {
    public DocumentEvent(DocumentAddedEvent.Source source) {
        super("Document Added", MapUtilsKt.singletonMap("Source", source.getValue()));
    }

    public DocumentEvent(FilterChangedEvent.Source source, DocumentFilter previousFilter, DocumentFilter newFilter, Boolean applyToAll) {
        // A null applyToAll omits the "Apply to All Pages" key; true stores
        // FilterChangedEvent.ApplyAll.ON and false stores OFF, as the constants themselves rather
        // than their getValue() strings.
        super("Filter Changed", applyToAll == null
                ? kotlin.collections.MapsKt.mapOf(new Pair[]{new Pair<>("Source", source.getValue()), new Pair<>("Previous Filter Type", previousFilter.getValue()), new Pair<>("New Filter Type", newFilter.getValue())})
                : kotlin.collections.MapsKt.mapOf(new Pair[]{new Pair<>("Source", source.getValue()), new Pair<>("Previous Filter Type", previousFilter.getValue()), new Pair<>("New Filter Type", newFilter.getValue()), new Pair<>("Apply to All Pages", (applyToAll.booleanValue() ? FilterChangedEvent.ApplyAll.ON : FilterChangedEvent.ApplyAll.OFF))}));
    }
}
