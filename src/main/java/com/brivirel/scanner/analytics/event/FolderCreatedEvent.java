/*
 * Records a "Folder Created" event whose only parameter is "Source", set to the display string of
 * the chosen Source constant.
 */
package com.brivirel.scanner.analytics.event;

import com.brivirel.ktandroid.CollectionsKt;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class FolderCreatedEvent extends BaseScannerEvent {
    public static final Companion Companion = new Companion(null);

    public FolderCreatedEvent(Source source) {
        super("Folder Created", CollectionsKt.singletonMapOf("Source", source.getValue()));
    }

    public static final class Companion {
        public Companion() {}

        /**
         * The marker argument is never read; this overload only delegates to the no-argument
         * constructor, and the static Companion field is created through it.
         */
        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    public enum Source {
        Fab("Fab"),
        CombineFiles("Combine Files");

        private final String value;

        Source(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }
}
