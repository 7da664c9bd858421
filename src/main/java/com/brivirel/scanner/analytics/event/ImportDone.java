/*
 * Records an "Import Done" event with the page count, the import source and the document kind.
 * Source maps each entry point to a display string and can also tell whether the import came from
 * a screenshot flow.
 */
package com.brivirel.scanner.analytics.event;

import kotlin.TuplesKt;

import kotlin.collections.MapsKt;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class ImportDone extends BaseScannerEvent {
    public static final Companion Companion = new Companion(null);

    public ImportDone(int pagesCount, Source source, DocExt docType) {
        // "Document Type" holds the DocExt constant itself, which has no custom toString, so
        // converting it to a string gives its name, such as PDF_PROTECTED; "Source" has already
        // been turned into text through getValue().
        super("Import Done", MapsKt.mapOf(
                TuplesKt.to("Numbers of pages", pagesCount),
                TuplesKt.to("Source", source.getValue()),
                TuplesKt.to("Document Type", docType)
        ));
    }

    public static final class Companion {
        public Companion() {}

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    public enum DocExt {
        PDF, PDF_PROTECTED, IMAGE, SCREENSHOT
    }

    public enum Source {
        Camera("Camera"),
        Library("Library"),
        ShareWith("Share With"),
        ScreenshotImportSuggest("Screenshot Import Suggest"),
        ScreenshotImportInFab("Screenshot Import in Fab"),
        /**
         * The Document constant reports "Doc Edit", not its own name.
         */
        Document("Doc Edit"),
        LibraryPhotoButton("Library Photo Button"),
        LibraryImportFile("Library Import File");

        private final String value;

        Source(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }

        /**
         * True only for ScreenshotImportSuggest and ScreenshotImportInFab; every other constant,
         * Library included, gives false.
         */
        public boolean isScreenshot(){
            return this == ScreenshotImportSuggest || this == ScreenshotImportInFab;
        }
    }
}
