/*
 * Records a "Folder Deleted" event with the source's display string and the counts of deleted
 * folders and files, passed to BaseScannerEvent as a three-entry map.
 */
package com.brivirel.scanner.analytics.event;

import kotlin.TuplesKt;

import kotlin.collections.MapsKt;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class FolderDeletedEvent extends BaseScannerEvent {
    public static final Companion Companion = new Companion(null);

    public FolderDeletedEvent(Source source, int filesCount, int folderCount) {
        // Both counts are plain ints stored as boxed numbers. The constructor takes files before
        // folders while the map lists folders first, so a call with the two swapped still
        // compiles.
        super("Folder Deleted", MapsKt.mapOf(
                TuplesKt.to("Source", source.getValue()),
                TuplesKt.to("Folders Count", folderCount),
                TuplesKt.to("Files Count", filesCount)
        ));
    }

    public static final class Companion {
        public Companion() {}

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    public enum Source {

        Library("Library"),
        LongTap("Long Tap");

        private final String value;

        Source(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }
}
