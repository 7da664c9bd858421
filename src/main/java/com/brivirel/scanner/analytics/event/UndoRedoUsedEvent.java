/*
 * Reports use of undo or redo, tagged with its Source, either Highlight or Signature.
 */
package com.brivirel.scanner.analytics.event;

import androidx.annotation.NonNull;

import com.brivirel.ktandroid.CollectionsKt;


public final class UndoRedoUsedEvent extends BaseScannerEvent {

    public static final Companion Companion = new Companion();

    public enum Source {
        Highlight,
        Signature,
    }

    public UndoRedoUsedEvent(@NonNull Source source) {
        // The Source enum object itself is passed as the value, not a string label.
        super("UndoRedo Used", CollectionsKt.singletonMapOf("Source", source));
    }

    public static final class Companion {
        public Companion() {
        }
    }
}
