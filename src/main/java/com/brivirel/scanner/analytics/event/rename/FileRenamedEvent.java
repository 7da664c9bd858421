/*
 * Builds the "File Renamed" event from two nested enums. The event carries a "Source" label, such
 * as "Page Preview" for Preview, and a "File Type" label, "Folder" or "Document". Both labels come
 * from getValue, and each is read before the base constructor runs.
 */
package com.brivirel.scanner.analytics.event.rename;

import kotlin.TuplesKt;

import com.brivirel.scanner.analytics.event.BaseScannerEvent;

import kotlin.collections.MapsKt;


public final class FileRenamedEvent extends BaseScannerEvent {

    public static final Companion companion = new Companion();

    public FileRenamedEvent(Source source, FileType fileType) {
        // Kotlin's mapOf with pairs keeps insertion order, so Source comes before File Type; a
        // null argument throws while its pair is built.
        super("File Renamed", MapsKt.mapOf(
                TuplesKt.to("Source", source.getValue()),
                TuplesKt.to("File Type", fileType.getValue())
        ));
    }

    public enum Source {
        Library("Library"),
        DocView("Doc View"),
        BusinessCard("Business Card"),
        Preview("Page Preview");

        private final String value;

        Source(String value) {
            this.value = value;
        }

        public final String getValue() {
            return value;
        }
    }

    /**
     * Inside this class, FileType resolves to this nested enum, not to the package-level FileType
     * with NewFolder and NewScan.
     */
    public enum FileType {
        Folder("Folder"),
        Document("Document");

        private final String value;

        FileType(String value) {
            this.value = value;
        }

        public final String getValue() {
            return value;
        }
    }

    public static final class Companion {
        public Companion() {
        }
    }
}
