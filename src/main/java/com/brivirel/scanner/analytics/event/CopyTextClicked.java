package com.brivirel.scanner.analytics.event;

import unnamed.DefaultArgsMarker;
import unnamed.MapUtils;
import unnamed.ScannerAnalyticsEvent;
import unnamed.Tuples;

public final class CopyTextClicked
extends ScannerAnalyticsEvent {
    public static final CopyTextClickedCompanion companion = new CopyTextClickedCompanion(null);

    public CopyTextClicked(TextSelection textSelection) {
        // Sends the constant name, All or Part, so renaming a constant changes the recorded value.
        super("Copy Text Clicked", MapUtils.singleton(Tuples.to("Text Selection", textSelection.name())));
    }

    public static final class CopyTextClickedCompanion {
        public CopyTextClickedCompanion() {
        }

        public CopyTextClickedCompanion(DefaultArgsMarker defaultArgsMarker) {
            this();
        }
    }

    /**
     * Has no display text; the name itself is the value sent.
     */
    public static enum TextSelection {
        All,
        Part;

    }
}
