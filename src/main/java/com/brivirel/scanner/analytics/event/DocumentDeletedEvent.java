/*
 * Builds a "Document Deleted" analytics event from a source, a delete method, page and document
 * counts, a protection flag and an optional library view item. The map always has the source and
 * method labels and a "Document Protected" string. It also has either a page count or a document
 * count, and a "Library View" entry only for deletes from the Library. The mask constructor
 * supplies zero counts and a null view item before delegating.
 */
package com.brivirel.scanner.analytics.event;

import kotlin.TuplesKt;

import com.brivirel.scanner.analytics.event.enum_.LibraryViewItem;

import java.util.Map;

import kotlin.collections.MapsKt;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class DocumentDeletedEvent
extends BaseScannerEvent {
    public static final DocumentDeletedEventCompanion companion = new DocumentDeletedEventCompanion(null);

    public DocumentDeletedEvent(Source source, Method method, int pagesCount, int documentsCount, Boolean isProtected, LibraryViewItem libraryViewItem) {
        super("Document Deleted", DocumentDeletedEvent.buildParams(source, method, pagesCount, documentsCount, isProtected, libraryViewItem));
    }

    // Uses the default value for every optional argument whose bit is set in the mask.
    public DocumentDeletedEvent(Source source, Method method, int pagesCount, int documentsCount, Boolean isProtected, LibraryViewItem libraryViewItem, int mask, DefaultConstructorMarker marker) {
        // Bit 0x10, for isProtected, is never tested, so the flag passes through as given; mask
        // 0x24 zeroes pagesCount and nulls libraryViewItem while keeping documentsCount.
        this(source, method, (mask & 4) != 0 ? 0 : pagesCount, (mask & 8) != 0 ? 0 : documentsCount, isProtected, (mask & 0x20) != 0 ? null : libraryViewItem);
    }

    private static Map buildParams(Source source, Method method, int pagesCount, int documentsCount, Boolean isProtected, LibraryViewItem libraryViewItem) {
        // A nonzero documentsCount selects the "Docs Amount" key and drops the page count, and
        // only zero selects "Pages Amount": (pages 5, docs 0) logs 5 pages, while (pages 5, docs
        // 2) logs 2 docs. String.valueOf turns isProtected into "true", "false" or, for null,
        // "null".
        Map<String, Object> linkedHashMap = documentsCount == 0 ? MapsKt.mutableMapOf(TuplesKt.to("Source", source.getValue()), TuplesKt.to("Method", method.getValue()), TuplesKt.to("Pages Amount", pagesCount), TuplesKt.to("Document Protected", String.valueOf(isProtected))) : MapsKt.mutableMapOf(TuplesKt.to("Source", source.getValue()), TuplesKt.to("Method", method.getValue()), TuplesKt.to("Docs Amount", documentsCount), TuplesKt.to("Document Protected", String.valueOf(isProtected)));
        // A view item passed with any other source is ignored, as is a null item with Library.
        if (source == Source.Library && libraryViewItem != null) {
            linkedHashMap.put("Library View", libraryViewItem);
        }
        return linkedHashMap;
    }

    public static final class DocumentDeletedEventCompanion {
        public DocumentDeletedEventCompanion() {
        }

        public DocumentDeletedEventCompanion(DefaultConstructorMarker defaultArgsMarker) {
            this();
        }
    }

    public static enum Source {
        Camera("Camera"),
        Library("Library"),
        DocView("Doc View"),
        BusinessCard("Business Card");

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

    public static enum Method {
        CloseCameraWithoutSave("Close Camera Without Save"),
        ClosePreviewWithoutSave("Close Preview Without Save"),
        ByTrashIconOnPreview("By Trash Icon on Preview"),
        MoreOptionsOnLibrary("More Options on Library"),
        LongTapOnLibrary("Long Tap on Library"),
        MoreOptionsOnDocView("More Options on Doc View"),
        ByTrashIconOnDocEdit("By Trash Icon on Doc Edit"),
        MoreOptionsOnBusinessCard("More Options on Business Card");

        private final String value;

        private Method(String value) {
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
}
