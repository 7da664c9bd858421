/*
 * Single-property "Fab in Library Clicked" event; the method is stored as the object itself, not
 * as a string value.
 */
package com.brivirel.scanner.analytics.event;

import com.brivirel.ktandroid.MapUtilsKt;

public final class FabClickedEvent extends BaseScannerEvent {
    public FabClickedEvent(FabInLibraryClickedEvent.Method method) {
        super("Fab in Library Clicked", MapUtilsKt.singletonMap("Method", method));
    }
}
