/*
 * Sends a "Copy Text Clicked" event with a single "Text Selection" entry.
 */
package com.brivirel.scanner.analytics.event;

import kotlin.TuplesKt;

import kotlin.jvm.internal.DefaultConstructorMarker;
import com.brivirel.ktandroid.MapUtilsKt;
import kotlin.collections.MapsKt;

public final class CopyTextClicked
extends BaseScannerEvent {
    public static final CopyTextClickedCompanion companion = new CopyTextClickedCompanion(null);

    public CopyTextClicked(TextSelection textSelection) {
        // TextSelection has no labels, so name() is logged as "All" or "Part"; renaming a constant
        // changes the logged value.
        super("Copy Text Clicked", MapsKt.mapOf(TuplesKt.to("Text Selection", textSelection.name())));
    }

    public static final class CopyTextClickedCompanion {
        public CopyTextClickedCompanion() {
        }

        public CopyTextClickedCompanion(DefaultConstructorMarker defaultArgsMarker) {
            this();
        }
    }

    public static enum TextSelection {
        All,
        Part;

    }
}
